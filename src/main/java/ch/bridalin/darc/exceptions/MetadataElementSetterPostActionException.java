/*
 * Checked exception built either from a plain message or by wrapping another throwable as its
 * cause.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementSetterPostActionException extends Exception {

    public MetadataElementSetterPostActionException(String message) {
        super(message);
    }

    public MetadataElementSetterPostActionException(Throwable throwable) {
        super(throwable);
    }

}
