/*
 * Wraps one METS:digiprovMD, using its ID attribute as id, and finds the PREMIS:premis nested in
 * its mdWrap/xmlData, or null where that path is absent.
 */
package ch.bridalin.darc.mets.amdsec;

import ch.bridalin.darc.common.NodeAbstract;
import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;

/**
 * A METS:digiprovMD whose METS:mdWrap/METS:xmlData holds a PREMIS:premis.
 */
public class DigiprovWithPremis extends NodeAbstract {

    public DigiprovWithPremis(Document document, Element digiprovMD) {
        this.document = document;
        this.element = digiprovMD;
        this.id = digiprovMD.attributeValue("ID");
    }

    public Element getPremis() {
        return (Element) this.element.selectSingleNode("./METS:mdWrap/METS:xmlData/PREMIS:premis");
    }

}
