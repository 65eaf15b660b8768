package ch.bridalin.darc.mets.structmap;

import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * A METS:div of TYPE 'folder', with a child node for each METS:div in it.
 */
public class NodeFolder extends NodeAbstract {

    NodeFolder(Document document, Element div) {
        super(document, div, true);
        for (Node child : div.selectNodes("./METS:div")) {
            add(create(document, (Element) child));
        }
    }

    @Override
    public boolean isFile() {
        return false;
    }

}
