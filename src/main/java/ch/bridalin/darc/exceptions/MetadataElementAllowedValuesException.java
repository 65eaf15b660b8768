/*
 * Checked exception whose message is the offending value itself, and which keeps the related
 * metadata element so callers can inspect it.
 */
package ch.bridalin.darc.exceptions;

import ch.bridalin.darc.mdconfig.MetadataElement;

public class MetadataElementAllowedValuesException extends Exception {

    private MetadataElement metadataElement;

    public MetadataElementAllowedValuesException(String value, MetadataElement metadataElement) {
        super(value);
        this.metadataElement = metadataElement;
    }

    public MetadataElement getMetadataElement() {
        return metadataElement;
    }

}
