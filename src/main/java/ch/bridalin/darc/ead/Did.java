/*
 * Reads and sets the unit title of one EAD:did; setting reuses an existing unittitle child and
 * adds an EAD:unittitle only when there is none.
 */
package ch.bridalin.darc.ead;

import org.dom4j.Element;

/**
 * The EAD:did of a component.
 */
public class Did {

    private final Element element;

    Did(Element element) {
        this.element = element;
    }

    public String getUnitTitle() {
        return this.element.elementText("unittitle");
    }

    public void setUnitTitle(String title) {
        Element unitTitle = this.element.element("unittitle");
        (unitTitle != null ? unitTitle : this.element.addElement("EAD:unittitle")).setText(title);
    }

}
