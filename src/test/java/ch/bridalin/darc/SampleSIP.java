/*
 * Test helper that copies example/sample into a folder and edits the copy's mets.xml by literal
 * text replacement.
 */
package ch.bridalin.darc;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Copies the sample SIP of example/ into a test's folder.
 */
public class SampleSIP {

    public static Path copyTo(Path folder) throws IOException {
        Path source = Paths.get("example", "sample");
        Path target = folder.resolve("sample");
        try (Stream<Path> paths = Files.walk(source)) {
            // Files.walk gives each folder before its contents, so targets exist before files are
            // copied into them.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, target.resolve(source.relativize(path).toString()));
            }
        }
        return target;
    }

    public static void replaceInMETS(Path sip, String from, String to) throws IOException {
        Path mets = sip.resolve("mets.xml");
        // An unmatched from leaves the file unchanged.
        Files.writeString(mets, Files.readString(mets).replace(from, to));
    }

}
