/*
 * Finds the EAD:c inside a METS:dmdSec's mdWrap/xmlData.
 */
package ch.bridalin.darc.mets.dmdsec;

import ch.bridalin.darc.ead.C;

import org.dom4j.Element;

/**
 * A METS:dmdSec whose METS:mdWrap/METS:xmlData holds one EAD:c.
 */
public class DMDSectionWithEAD {

    private final Element cElement;

    public DMDSectionWithEAD(Element dmdSec) {
        this.cElement = (Element) dmdSec.selectSingleNode("./METS:mdWrap/METS:xmlData/EAD:c");
    }

    public Element getCElement() {
        return this.cElement;
    }

    public C getC() {
        // Parses the xmlData's EAD:c children as parentless C components at depth 1 and keeps the
        // first.
        return C.parse(null, this.cElement.getParent(), 1).get(0);
    }

}
