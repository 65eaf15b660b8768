/*
 * Stand-in for the Exception of the maker's tools library (ch.bridalin.tools), which no registry
 * serves: remember logs what it is given.
 */
package ch.bridalin.tools.exception;

import ch.bridalin.tools.out.Logger;

public class Exception {

    public static void remember(java.lang.Exception e) {
        Logger.getLogger().warn("Remembered: " + e.getMessage(), e);
    }

}
