/*
 * Checked exception with a fixed message reporting an empty folder name.
 */
package ch.bridalin.darc.exceptions;

public class FolderNameIsEmptyException extends Exception {

    public FolderNameIsEmptyException() {
        super("The folder name is empty");
    }

}
