/*
 * Stand-in for the FileUtil of the maker's tools library (ch.bridalin.tools), which no registry
 * serves: the called members only, on java.nio.file.
 */
package ch.bridalin.tools.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

public class FileUtil {

    public static void copyToOverwriting(String from, String to) throws IOException {
        Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delete(String path) throws IOException {
        try (Stream<Path> paths = Files.walk(Paths.get(path))) {
            for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }

    /**
     * "a.zip" gives "a"; a name without a dot stays as it is.
     */
    public static String asFileNameWithoutExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

}
