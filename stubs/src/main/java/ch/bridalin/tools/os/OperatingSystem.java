/*
 * Stand-in for the OperatingSystem of the maker's tools library (ch.bridalin.tools), which no
 * registry serves: it tells the OS from the system property os.name.
 */
package ch.bridalin.tools.os;

public class OperatingSystem {

    private static final String Name = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows() {
        return Name.startsWith("windows");
    }

    public static boolean isMacOSX() {
        return Name.startsWith("mac");
    }

    public static boolean isLinux() {
        return Name.startsWith("linux");
    }

}
