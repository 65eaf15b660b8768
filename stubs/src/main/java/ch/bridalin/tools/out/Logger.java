/*
 * Stand-in for the Logger of the maker's tools library (ch.bridalin.tools), which no registry
 * serves: it hands every call on to log4j 2.
 */
package ch.bridalin.tools.out;

import org.apache.logging.log4j.LogManager;

public class Logger {

    private static final org.apache.logging.log4j.Logger Log = LogManager.getLogger("ch.bridalin");

    public static org.apache.logging.log4j.Logger getLogger() {
        return Log;
    }

    public static void debug(String message) {
        Log.debug(message);
    }

    public static void info(String message) {
        Log.info(message);
    }

}
