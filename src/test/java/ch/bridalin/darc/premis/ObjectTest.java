/*
 * Tests the PREMIS Object built for a structure-map node or for the METS header. It checks the
 * type, size, digest and format recorded for a file, a folder and the software, and how an Object
 * is saved and parsed back with its relationships. It also checks how missing format or linking
 * data shows up, and what a changed default digest algorithm does. Helpers find a node by its path
 * string and build an Object from that node's digiprov section.
 */
package ch.bridalin.darc.premis;

import static org.junit.jupiter.api.Assertions.*;

import ch.bridalin.darc.SampleSIP;
import ch.bridalin.darc.mets.Document;
import ch.bridalin.darc.mets.amdsec.DigiprovWithPremis;
import ch.bridalin.darc.mets.metshdr.Header;
import ch.bridalin.darc.mets.structmap.NodeAbstract;
import ch.bridalin.tools.file.FileChecksumCalculator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObjectTest {

    @TempDir
    Path folder;

    /**
     * Searches the root and all its descendants for the node with the given path string.
     * orElseThrow fails the test with NoSuchElementException when the sample has no such node.
     */
    static NodeAbstract node(Document document, String pathString) {
        return document.getStructureMap().getRoot().getWithDescendants().stream()
                .filter(node -> node.getPathString().equals(pathString)).findFirst().orElseThrow();
    }

    /**
     * Object here is this package's PREMIS Object, which shadows java.lang.Object inside the
     * package.
     */
    static Object newObject(Document document, String pathString) {
        NodeAbstract node = node(document, pathString);
        DigiprovWithPremis digiprov = node.getDigiprovWithPremis();
        return new Object(digiprov, digiprov.getPremis(), node);
    }

    /**
     * Name, registry name and registry key go into one list, so one assertEquals checks a whole
     * format. List.of throws on a null element, so every use of this helper also checks that none
     * of the three is null.
     */
    static List<String> format(Object object) {
        return List.of(object.getFormatName(), object.getFormatRegistryName(), object.getFormatRegistryKey());
    }

    @Test
    void newObjectsDescribeFilesFoldersAndTheSoftware() throws Exception {
        Document document = new Document(SampleSIP.copyTo(folder).toString(), true);
        Object pdf = newObject(document, "letters/report.pdf");
        // getSize returns a String, and SHA-512 is the default algorithm until the last test
        // changes it.
        assertEquals(List.of("PREMIS:file", "193", "SHA-512"), List.of(pdf.getType(), pdf.getSize(), pdf.getMessageDigestAlgorithm()));
        assertEquals("fecb05513cd6b50be9f1cc57e5d37945197913362dd9e343533f8b09d424a021818c004b03a3e3b5e80a305c1dff3646ce558f16e4cca752c5bff9503be3aec2", pdf.getMessageDigest());
        assertEquals(List.of("Acrobat PDF - Portable Document Format", "PRONOM", "fmt/18"), format(pdf));
        // The text file is identified too, but the last test shows that the same file renamed to
        // .dat is not.
        assertEquals(List.of("Plain Text File", "PRONOM", "x-fmt/111"), format(newObject(document, "letters/notes.txt")));

        // A folder node gives a representation whose size is the empty string and whose original
        // name is the folder's name.
        Object representation = newObject(document, "letters");
        assertEquals(List.of("PREMIS:representation", "", "letters"), List.of(representation.getType(), representation.getSize(), representation.getOriginalName()));

        DigiprovWithPremis digiprov = document.getStructureMap().getRoot().getDigiprovWithPremis();
        // Built from the Header instead of from a node, the Object describes the software by name
        // and by the number string in getSwType.
        Object software = new Object(digiprov, digiprov.getPremis(), new Header(document));
        assertEquals(List.of("bridalin darc", "2.18.5"), List.of(software.getSwName(), software.getSwType()));
    }

    @Test
    void savedObjectsAreParsedAgainWithTheirRelationships() throws Exception {
        String sip = SampleSIP.copyTo(folder).toString();
        Document document = new Document(sip, false);
        DigiprovWithPremis digiprov = node(document, "letters/report.pdf").getDigiprovWithPremis();
        Object object = newObject(document, "letters/report.pdf");
        // Event.parse reads the events already in the PDF's PREMIS section. The first of them
        // becomes the related event, whose id the parsed copy later gives as event-report.
        object.addRelationships(Event.parse(digiprov, digiprov.getPremis()).get(0));
        Object software = new Object(digiprov, digiprov.getPremis(), new Header(document));
        object.setRelatedObject(software);
        // The representation is created only so that its id can be compared after reopening, where
        // it is expected as the first Object parsed from the root's digiprov section.
        Object representation = newObject(document, "letters");
        document.save();
        // Saving and then unlocking leaves the folder without sample.lock before it is opened
        // again.
        document.unlockIfNecessary();

        Document reopened = new Document(sip, true);
        digiprov = node(reopened, "letters/report.pdf").getDigiprovWithPremis();
        List<Object> objects = Object.parse(digiprov, digiprov.getPremis());
        // Two Objects come back from the PDF's section: the file and the software. The file is
        // picked by id because their order is not asserted.
        Object parsed = objects.stream().filter(o -> o.getId().equals(object.getId())).findFirst().orElseThrow();
        assertEquals(2, objects.size());
        assertEquals(List.of("derivation", "derived from", software.getId(), "event-report"),
                List.of(parsed.getRelationshipType(), parsed.getRelationshipSubType(), parsed.getRelatedObjectIdValue(), parsed.getRelatedEventIdValue()));
        assertEquals(List.of(object.getMessageDigest(), "fmt/18"), List.of(parsed.getMessageDigest(), parsed.getFormatRegistryKey()));
        digiprov = reopened.getStructureMap().getRoot().getDigiprovWithPremis();
        Object parsedRepresentation = Object.parse(digiprov, digiprov.getPremis()).get(0);
        assertEquals(representation.getId(), parsedRepresentation.getId());
        // Parsed back, the representation's size is null, while a newly created one gives the
        // empty string, so the two ways of getting an Object differ here.
        assertNull(parsedRepresentation.getSize());

        // A freshly reopened Document is unmodified, and a setter on a parsed Object marks it
        // modified, so changes to Objects are tracked through the Document.
        assertFalse(reopened.isModified());
        parsed.setOriginalName("renamed.pdf");
        assertTrue(reopened.isModified());
    }

    @Test
    void unknownFormatsMissingElementsAndALaterDefaultAlgorithm() throws Exception {
        Path sip = SampleSIP.copyTo(folder);
        // The file is renamed to .dat both on disk and in the METS label so that the two stay
        // consistent. Removing the linking object value gives an Event without that element.
        Files.move(sip.resolve("letters/notes.txt"), sip.resolve("letters/notes.dat"));
        SampleSIP.replaceInMETS(sip, "LABEL=\"notes.txt\"", "LABEL=\"notes.dat\"");
        SampleSIP.replaceInMETS(sip, "<PREMIS:linkingObjectIdentifierValue>original-report</PREMIS:linkingObjectIdentifierValue>", "");
        Document document = new Document(sip.toString(), true);
        // An unrecognised format leaves the name and the key empty, while the registry name stays
        // PRONOM.
        assertEquals(List.of("", "PRONOM", ""), format(newObject(document, "letters/notes.dat")));

        DigiprovWithPremis digiprov = node(document, "letters/report.pdf").getDigiprovWithPremis();
        // The missing element reads as the empty string, not as null.
        assertEquals("", Event.parse(digiprov, digiprov.getPremis()).get(0).getLinkingObjectIdValue());

        Object before = newObject(document, "letters/report.pdf");
        // The default algorithm is static and shared, so it is set back in finally; otherwise a
        // failure here would leave MD5 in place for tests that run later.
        Object.setDefaultMessageDigestAlgorithm(FileChecksumCalculator.Algorithm.MD5);
        try {
            Object after = newObject(document, "letters/report.pdf");
            assertEquals(List.of("MD5", "1d83399527c5016963f7e889963d5445"), List.of(after.getMessageDigestAlgorithm(), after.getMessageDigest()));
            // An Object keeps the algorithm it was created with, so changing the default affects
            // only Objects created afterwards.
            assertEquals("SHA-512", before.getMessageDigestAlgorithm());
        } finally {
            Object.setDefaultMessageDigestAlgorithm(FileChecksumCalculator.Algorithm.SHA512);
        }
    }

}
