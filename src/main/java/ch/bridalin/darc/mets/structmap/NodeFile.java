/*
 * A leaf tree node for a METS:div of TYPE file: it allows no children and isFile is true.
 */
package ch.bridalin.darc.mets.structmap;

import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;

/**
 * A METS:div of TYPE 'file'.
 */
public class NodeFile extends NodeAbstract {

    NodeFile(Document document, Element div) {
        super(document, div, false);
    }

    @Override
    public boolean isFile() {
        return true;
    }

}
