/*
 * Stand-in for the FileUtilException of the maker's tools library (ch.bridalin.tools), which no
 * registry serves: the type only.
 */
package ch.bridalin.tools.file.exception;

public class FileUtilException extends Exception {

    public FileUtilException(String message) {
        super(message);
    }

}
