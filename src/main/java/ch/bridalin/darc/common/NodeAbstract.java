package ch.bridalin.darc.common;

import ch.bridalin.darc.mets.Document;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * The base of the wrappers of one XML element of a SIP's METS.
 */
public abstract class NodeAbstract {

    protected NodeAbstract parent;
    protected Document document;
    protected String id;
    protected Element element;

    public String getId() {
        return this.id;
    }

    public Document getDocument() {
        return this.document;
    }

    /**
     * The text at xpath below the element. When it is absent: null if optional; if mandatory, an
     * empty text, with the problem remembered.
     */
    protected String getElementText(String xpath, boolean mandatory) {
        Node node = this.element.selectSingleNode(xpath);
        if (node != null) return node.getText();
        if (!mandatory) return null;
        ch.bridalin.tools.exception.Exception.remember(new Exception("Mandatory element '" + xpath + "' is missing in <" + this.element.getQualifiedName() + ">"));
        return "";
    }

}
