/*
 * Tests AIPCreatorBasic on copies of the sample SIP: reading the submit folder setting, reporting
 * every problem of a SIP in one list, and submitting folder and ZIP SIPs. Each test gets a fresh
 * temporary folder with the copy named sample and an empty submit folder, and the creator is
 * initialized to that folder before each test.
 */
package ch.bridalin.darc.ingest;

import static org.junit.jupiter.api.Assertions.*;

import ch.bridalin.darc.SampleSIP;
import ch.bridalin.darc.mets.Document;
import ch.bridalin.tools.file.Zipper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AIPCreatorBasicTest {

    @TempDir
    Path folder;
    Path sip;
    Path submitFolder;
    AIPCreatorBasic creator = new AIPCreatorBasic();

    @BeforeEach
    void setUp() throws Exception {
        sip = SampleSIP.copyTo(folder);
        submitFolder = Files.createDirectory(folder.resolve("submit"));
        creator.initialize(submitFolderProperty(submitFolder));
    }

    static Properties submitFolderProperty(Path submitFolder) {
        Properties properties = new Properties();
        // Only the Linux key is set; the others stay absent.
        properties.setProperty("AIPCreator.ingestSubmitDir.Linux", submitFolder.toString());
        return properties;
    }

    @Test
    void initializeReadsTheSubmitFolderOfThisOS() throws Exception {
        Path missing = folder.resolve("missing");
        creator.initialize(submitFolderProperty(missing));
        // initialize accepts a missing submit folder; the check reports it.
        assertEquals(List.of("MessageSubmitFolderDoesNotExist '" + missing + "'"), creator.checkSubmission(new Document(sip.toString(), false)));
        assertEquals("Missing property: 'AIPCreator.ingestSubmitDir'",
                assertThrows(NullPointerException.class, () -> creator.initialize(new Properties())).getMessage());
    }

    @Test
    void checkSubmissionReportsEveryFaultTogether() throws Exception {
        Document clean = new Document(sip.toString(), false);
        assertEquals(List.of(), creator.checkSubmission(clean));
        // Removes the lock this read-write document wrote, since Files.createFile below fails on
        // an existing file.
        clean.unlockIfNecessary();

        // A blank root title leaves a mandatory element unset for 'letters'.
        SampleSIP.replaceInMETS(sip, "<EAD:unittitle>Letters</EAD:unittitle>", "<EAD:unittitle> </EAD:unittitle>");
        // Dropping Report's level attribute gives it the undefined level.
        SampleSIP.replaceInMETS(sip, "<EAD:c level=\"item\"><EAD:did><EAD:unittitle>Report", "<EAD:c><EAD:did><EAD:unittitle>Report");
        // A missing file is also neither readable nor writable, giving three messages.
        Files.delete(sip.resolve("letters/notes.txt"));
        // This lock counts as another's, because the read-only document below writes none.
        Files.createFile(folder.resolve("sample.lock"));
        Files.createFile(submitFolder.resolve("sample.zip"));
        Document document = new Document(sip.toString(), true);
        document.setIsModified();
        // The SIP-wide messages come first, then the node messages in preorder.
        assertEquals(List.of(
                "MessageSubmitUnsavedChanges",
                "MessageSubmitSIPExistsAlreadyInSubmitFolder 'sample.zip'",
                "MessageSubmitSIPIsReadOnly 'sample'",
                "MessageSubmitSIPIsLocked 'sample'",
                "MessageSubmitNodeMandatoryMetadataNotSet 'letters'",
                "MessageSubmitNodeHasUndefinedLevel 'letters/report.pdf'",
                "MessageSubmitNodeFileDoesNotExist 'letters/notes.txt'",
                "MessageSubmitNodeFileIsNotReadable 'letters/notes.txt'",
                "MessageSubmitNodeFileIsNotWritable 'letters/notes.txt'"), creator.checkSubmission(document));
    }

    @Test
    void submitZipsAFolderSIPAndRemovesIt() throws Exception {
        Path renamed = Files.move(sip, folder.resolve("a"));
        // An empty list means success; the folder and its lock are gone and a.zip opens with root
        // letters.
        assertEquals(List.of(), creator.submit(new Document(renamed.toString(), false)));
        assertFalse(Files.exists(renamed));
        assertFalse(Files.exists(folder.resolve("a.lock")));
        Document submitted = new Document(submitFolder.resolve("a.zip").toString(), true);
        assertEquals("letters", submitted.getStructureMap().getRoot().getPathString());
        submitted.cleanupWorkingCopy();
    }

    @Test
    void submitCopiesAZIPSIPAndRemovesItsWorkingCopy() throws Exception {
        Path zip = folder.resolve("b.zip");
        // Submitted ZIPs appear under a derived name: b.zip becomes b_zip.zip.
        Zipper.zip(sip.toString(), zip.toString(), true);
        Document document = new Document(zip.toString(), false);
        assertEquals(List.of(), creator.submit(document));
        assertTrue(Files.exists(submitFolder.resolve("b_zip.zip")));
        assertFalse(Files.exists(zip));
        assertFalse(Files.exists(folder.resolve("b.zip.lock")));
        // The temporary unzipped copy is deleted too.
        assertFalse(document.getWorkingFolder().exists());
    }

    @Test
    void rejectedSubmitChangesNothing() throws Exception {
        Document document = new Document(sip.toString(), false);
        document.setIsModified();
        // Unsaved changes block the submit before anything moves: the SIP, its lock and the empty
        // submit folder stay.
        assertEquals(List.of("MessageSubmitUnsavedChanges"), creator.submit(document));
        assertTrue(Files.exists(sip.resolve("mets.xml")));
        assertTrue(Files.exists(folder.resolve("sample.lock")));
        assertEquals(0, submitFolder.toFile().list().length);
    }

}
