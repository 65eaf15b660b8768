package ch.bridalin.darc.ead;

import ch.bridalin.darc.mets.structmap.NodeAbstract;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.jdesktop.swingx.treetable.MutableTreeTableNode;

/**
 * An EAD:c component.
 */
public class C extends ComponentAbstract {

    private C(ComponentAbstract parent, Element element, int depth) {
        super(parent == null ? null : parent.document, element, depth);
        this.cs = parse(this, element, depth + 1);
    }

    /**
     * A new c in the element given, below parent, with a did holding the title.
     */
    public C(ComponentAbstract parent, Element element, String title) {
        super(parent.document, element, parent.depth + 1);
        this.did = new Did(element.addElement("EAD:did"));
        this.did.setUnitTitle(title);
        parent.cs.add(this);
    }

    /**
     * The EAD:c children of element, each with its own cs at the next depth.
     */
    public static List<C> parse(ComponentAbstract parent, Element element, int depth) {
        List<C> list = new ArrayList<>();
        for (Node node : element.selectNodes("./EAD:c")) {
            list.add(new C(parent, (Element) node, depth));
        }
        return list;
    }

    @Override
    public void fillEADElementsFromNodeRecursively(NodeAbstract node) {
        copyEADPropertiesFrom(node.getMyDMDSectionWithEAD().getC());

        // add 'c' elements for each file/folder of this file/folder
        Enumeration<? extends MutableTreeTableNode> e = node.children();
        while (e.hasMoreElements()) {
            NodeAbstract child = (NodeAbstract) e.nextElement();
            C c = new C(this, this.element.addElement("EAD:c"), child.getLabel());
            c.fillEADElementsFromNodeRecursively(child);
        }
    }

    @Override
    public String toString() {
        return super.toString("c");
    }

}
