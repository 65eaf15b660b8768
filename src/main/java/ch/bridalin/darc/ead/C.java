package ch.bridalin.darc.ead;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * An EAD:c component.
 */
public class C extends ComponentAbstract {

    private C(ComponentAbstract parent, Element element, int depth) {
        super(parent == null ? null : parent.document, element, depth);
        this.cs = parse(this, element, depth + 1);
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

}
