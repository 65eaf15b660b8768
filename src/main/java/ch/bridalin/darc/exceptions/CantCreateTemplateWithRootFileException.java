/*
 * Checked exception carrying no message, cause or extra data.
 */
package ch.bridalin.darc.exceptions;

public class CantCreateTemplateWithRootFileException extends Exception {

    public CantCreateTemplateWithRootFileException() {
    }

}
