/*
 * Checked exception whose message names the folder that is not empty.
 */
package ch.bridalin.darc.exceptions;

public class FolderIsNotEmptyException extends Exception {

    public FolderIsNotEmptyException(String folderName) {
        super("The folder '" + folderName + "' is not empty");
    }

}
