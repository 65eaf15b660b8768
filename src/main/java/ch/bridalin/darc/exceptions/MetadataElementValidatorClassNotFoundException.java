/*
 * Checked exception naming the metadata accessor; the ClassNotFoundException's text is put into
 * the message without being chained as cause.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementValidatorClassNotFoundException extends Exception {

    public MetadataElementValidatorClassNotFoundException(String metadataAccessorName, ClassNotFoundException ex) {
        super("Bad validator in metadata element '" + metadataAccessorName + "': " + ex);
    }

}
