/*
 * Checked exception whose message names a mandatory metadata element that can't be deleted.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementCantDeleteException extends Exception {

    public MetadataElementCantDeleteException(String mdElementName) {
        super("Can't delete mandatory metadata element: <" + mdElementName + ">");
    }

}
