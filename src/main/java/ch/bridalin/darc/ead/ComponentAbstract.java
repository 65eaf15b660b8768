package ch.bridalin.darc.ead;

import ch.bridalin.darc.mets.structmap.NodeAbstract;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * An EAD component: the archdesc or a c. Its cs are the c components directly below it.
 */
public abstract class ComponentAbstract {

    protected final Document document;
    protected final Element element;
    protected final int depth;
    protected Did did;
    protected List<C> cs = new ArrayList<>();

    protected ComponentAbstract(Document document, Element element, int depth) {
        this.document = document;
        this.element = element;
        this.depth = depth;
        this.did = new Did(element.element("did"));
    }

    /**
     * Fills this component with the EAD description of the node, and adds a c for each node
     * below it.
     */
    public abstract void fillEADElementsFromNodeRecursively(NodeAbstract node);

    /**
     * This component's own description, its attributes and its child elements other than c and
     * dsc, becomes a copy of the given c's.
     */
    public void copyEADPropertiesFrom(C c) {
        for (Attribute attribute : new ArrayList<>(this.element.attributes())) this.element.remove(attribute);
        for (Attribute attribute : c.element.attributes()) this.element.addAttribute(attribute.getQName(), attribute.getValue());
        for (Element child : this.element.elements()) {
            if (isOwnDescription(child)) this.element.remove(child);
        }
        int index = 0;
        for (Element child : c.element.elements()) {
            if (isOwnDescription(child)) this.element.content().add(index++, child.createCopy());
        }
        this.did = new Did(this.element.element("did"));
    }

    private static boolean isOwnDescription(Element child) {
        return !child.getName().equals("c") && !child.getName().equals("dsc");
    }

    /**
     * The name with level and title, then each c below, one a line, indented by depth.
     */
    public String toString(String elementName) {
        StringBuilder result = new StringBuilder("  ".repeat(this.depth - 1)).append(toStringShort(elementName));
        for (C c : this.cs) result.append("\n").append(c);
        return result.toString();
    }

    public String toStringShort(String elementName) {
        return elementName + " [" + this.element.attributeValue("level") + "] " + this.did.getUnitTitle();
    }

}
