/*
 * Checked exception taking either a message or a throwable, the latter kept as its cause.
 */
package ch.bridalin.darc.exceptions;

public class MetadataElementValidatorException extends Exception {

    public MetadataElementValidatorException(String message) {
        super(message);
    }

    public MetadataElementValidatorException(Throwable throwable) {
        super(throwable);
    }

}
