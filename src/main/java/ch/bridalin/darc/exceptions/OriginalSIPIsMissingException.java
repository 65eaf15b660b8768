/*
 * Checked exception for a missing original SIP folder; the path appears in the message and stays
 * available through getOriginalSIPFolderPath.
 */
package ch.bridalin.darc.exceptions;

public class OriginalSIPIsMissingException extends Exception {

    private String originalSIPFolderPath;

    public OriginalSIPIsMissingException(String originalSIPFolderPath) {
        super("The original SIP could not be found: '" + originalSIPFolderPath + "'");
        this.originalSIPFolderPath = originalSIPFolderPath;
    }

    public String getOriginalSIPFolderPath() {
        return originalSIPFolderPath;
    }

}
