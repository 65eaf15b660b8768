/*
 * Wraps each PREMIS:event below a premis element, reading its event identifier value as id and its
 * linking object identifier value. Both are mandatory: a missing one is remembered as a problem
 * and read as empty text, so parsing goes on.
 */
package ch.bridalin.darc.premis;

import ch.bridalin.darc.common.NodeAbstract;
import ch.bridalin.darc.mets.amdsec.DigiprovWithPremis;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Wraps one PREMIS:event element.
 */
public class Event extends NodeAbstract {

    private final String linkingObjectIdValue;

    private Event(DigiprovWithPremis parent, Element eventElement) {
        this.document = parent.getDocument();
        this.parent = parent;
        this.element = eventElement;
        // element must be set before getElementText, which selects relative to it.
        this.id = getElementText("./PREMIS:eventIdentifier/PREMIS:eventIdentifierValue", true);
        this.linkingObjectIdValue = getElementText("./PREMIS:linkingObjectIdentifier/PREMIS:linkingObjectIdentifierValue", true);
    }

    /**
     * All PREMIS:event children of the given element, in document order.
     */
    public static List<Event> parse(DigiprovWithPremis parent, Element premis) {
        List<Event> list = new ArrayList<>();
        for (Node node : premis.selectNodes("./PREMIS:event")) {
            list.add(new Event(parent, (Element) node));
        }
        return list;
    }

    public String getLinkingObjectIdValue() {
        return this.linkingObjectIdValue;
    }

}
