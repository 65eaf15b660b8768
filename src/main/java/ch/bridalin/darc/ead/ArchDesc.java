/*
 * Models the EAD archdesc element of a document: parsing selects it under a parent and builds C
 * components from its dsc child, passing 1 to the superclass and 2 to C.parse. Filling from a
 * structure node copies EAD properties from that node's DMD section into this element. It then
 * appends one new c element under dsc for each child node, in enumeration order, and each C fills
 * itself recursively from its child.
 */
package ch.bridalin.darc.ead;

import ch.bridalin.darc.mets.structmap.NodeAbstract;

import java.util.Enumeration;

import org.dom4j.Element;
import org.jdesktop.swingx.treetable.MutableTreeTableNode;

public class ArchDesc extends ComponentAbstract {

    private ArchDesc(Document eadDocument, Element element) {
        super(eadDocument, element, 1);
        this.cs = C.parse(this, (Element) element.selectSingleNode("./EAD:dsc"), 2);
    }


    public static ArchDesc parse(Document eadDocument, Element parent) {
        return new ArchDesc(eadDocument, (Element) parent.selectSingleNode("./EAD:archdesc"));
    }

    /**
     * Only the unit title of the did part is set here.
     */
    public void initialize(String title) {
        did.setUnitTitle(title);
    }

    @Override
    public void fillEADElementsFromNodeRecursively(NodeAbstract node) {
        copyEADPropertiesFrom(node.getMyDMDSectionWithEAD().getC());

        // add 'c' elements for each file/folder of this file/folder
        Enumeration<? extends MutableTreeTableNode> e = node.children();
        while (e.hasMoreElements()) {
            NodeAbstract child = (NodeAbstract) e.nextElement();
            Element cElement = ((Element) element.selectSingleNode("./EAD:dsc")).addElement("EAD:c");
            C c = new C(this, cElement, child.getLabel());
            c.fillEADElementsFromNodeRecursively(child);
        }
    }

    @Override
    public String toString() {
        return super.toString("archdesc");
    }

    public String toStringShort() {
        return super.toStringShort("archdesc");
    }

}
