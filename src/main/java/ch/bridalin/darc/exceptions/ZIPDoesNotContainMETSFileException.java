/*
 * Checked exception reporting that the ZIP at the given SIP path lacks mets.xml; the path stays
 * available through getSIPPath.
 */
package ch.bridalin.darc.exceptions;

public class ZIPDoesNotContainMETSFileException extends Exception {

    private String sipPath;

    public ZIPDoesNotContainMETSFileException(String sipPath) {
        super("'mets.xml' not found in ZIP-file '" + sipPath + "'");
        this.sipPath = sipPath;
    }

    public String getSIPPath() {
        return sipPath;
    }

}
