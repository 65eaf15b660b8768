/*
 * Checked exception naming the metadata accessor; the ClassNotFoundException is only turned into
 * text in the message, not chained as cause.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementSetterPostActionClassNotFoundException extends Exception {

    public MetadataElementSetterPostActionClassNotFoundException(String metadataAccessorName, ClassNotFoundException ex) {
        super("Bad post-action in metadata element '" + metadataAccessorName + "': " + ex);
    }

}
