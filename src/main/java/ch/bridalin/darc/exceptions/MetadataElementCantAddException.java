/*
 * Checked exception whose message names a metadata element that can't be added because it isn't
 * repeatable.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementCantAddException extends Exception {

    public MetadataElementCantAddException(String mdElementName) {
        super("Can't add metadata element because it is not repeatable: <" + mdElementName + ">");
    }

}
