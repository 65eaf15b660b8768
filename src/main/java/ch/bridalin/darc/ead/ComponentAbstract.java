package ch.bridalin.darc.ead;

import java.util.ArrayList;
import java.util.List;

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

}
