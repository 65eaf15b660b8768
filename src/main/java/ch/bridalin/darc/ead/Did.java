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

}
