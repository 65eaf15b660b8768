/*
 * Checked exception that bundles a list of file-utility failures with the names of the original
 * SIP and its security copy.
 */
package ch.bridalin.darc.exceptions;

import ch.bridalin.tools.file.exception.FileUtilException;

import java.util.List;

public class FileOrFolderIsInUseException extends Exception {

    private List<FileUtilException> exceptions;
    private String originalSIPName;
    private String securityCopySIPName;

    public FileOrFolderIsInUseException(List<FileUtilException> exceptions, String originalSIPName, String securityCopySIPName) {
        super(exceptions.toString());
        this.exceptions = exceptions;
        this.originalSIPName = originalSIPName;
        this.securityCopySIPName = securityCopySIPName;
    }

    public List<FileUtilException> getExceptions() {
        return exceptions;
    }

    public String getOriginalSIPName() {
        return originalSIPName;
    }

    public String getSecurityCopySIPName() {
        return securityCopySIPName;
    }

    @Override
    public String getMessage() {
        // Gives one line per failure, each prefixed by a newline and two tabs, so the text starts
        // with a line break; an empty list yields an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (FileUtilException e : exceptions) stringBuilder.append("\n\t\t").append(e.toString());
        return stringBuilder.toString();
    }

}
