/*
 * Stand-in for the Zipper of the maker's tools library (ch.bridalin.tools), which no registry
 * serves: zip and unzip on java.util.zip.
 */
package ch.bridalin.tools.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Zipper {

    /**
     * With contentsAtRoot the folder's contents go to the ZIP's root, else the folder itself does.
     */
    public static void zip(String folder, String zipFile, boolean contentsAtRoot) throws IOException {
        Path source = Paths.get(folder).toAbsolutePath();
        Path base = contentsAtRoot ? source : source.getParent();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(zipFile)));
             Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                if (path.equals(base)) continue;
                String name = base.relativize(path).toString().replace(File.separatorChar, '/');
                boolean isFolder = Files.isDirectory(path);
                out.putNextEntry(new ZipEntry(isFolder ? name + "/" : name));
                if (!isFolder) Files.copy(path, out);
                out.closeEntry();
            }
        }
    }

    public static void unzip(String zipFile, String folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(zipFile)))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                Path target = Paths.get(folder, entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(in, target);
                }
            }
        }
    }

}
