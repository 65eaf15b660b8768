package ch.bridalin.darc.mdconfig;

/**
 * A metadata element of the levels configuration: where its value lies in a node's EAD:c.
 */
public class MetadataElement {

    private final String xPath;

    MetadataElement(String xPath) {
        this.xPath = xPath;
    }

    /**
     * Relative to the EAD:c.
     */
    public String getXPath() {
        return this.xPath;
    }

}
