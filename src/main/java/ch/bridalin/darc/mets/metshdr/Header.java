/*
 * Wraps the METS:metsHdr found directly below the METS root element; element is null when the
 * document has none.
 */
package ch.bridalin.darc.mets.metshdr;

import ch.bridalin.darc.common.NodeAbstract;
import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;

/**
 * The METS:metsHdr of a document.
 */
public class Header extends NodeAbstract {

    public Header(Document document) {
        this.document = document;
        this.element = (Element) document.getRootElement().selectSingleNode("./METS:metsHdr");
    }

}
