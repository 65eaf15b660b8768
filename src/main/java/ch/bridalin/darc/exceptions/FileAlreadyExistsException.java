/*
 * Checked exception whose message names the clashing file name and the folder holding it.
 */
package ch.bridalin.darc.exceptions;

public class FileAlreadyExistsException extends Exception {

    public FileAlreadyExistsException(String fileName, String inFolderName) {
        super("The name '" + fileName + "' is already used in folder '" + inFolderName + "'");
    }

}
