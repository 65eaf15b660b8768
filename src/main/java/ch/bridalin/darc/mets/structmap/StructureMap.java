package ch.bridalin.darc.mets.structmap;

import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;

/**
 * The METS:structMap: a tree of nodes built from its nested METS:div elements.
 */
public class StructureMap {

    private final NodeAbstract root;

    public StructureMap(Document document) {
        this.root = NodeAbstract.create(document, (Element) document.getRootElement().selectSingleNode("./METS:structMap/METS:div"));
    }

    public NodeAbstract getRoot() {
        return this.root;
    }

}
