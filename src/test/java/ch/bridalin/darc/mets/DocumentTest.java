/*
 * Exercises opening a METS Document from a SIP folder or a ZIP, the lock file written when two
 * Documents open the same SIP with false, and saving a change back into a ZIP. Each test copies
 * the sample SIP into its own temporary folder, so the files one test changes do not reach
 * another.
 */
package ch.bridalin.darc.mets;

import static org.junit.jupiter.api.Assertions.*;

import ch.bridalin.darc.SampleSIP;
import ch.bridalin.darc.exceptions.OriginalSIPIsMissingException;
import ch.bridalin.darc.exceptions.ZIPDoesNotContainMETSFileException;
import ch.bridalin.tools.file.Zipper;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentTest {

    @TempDir
    Path folder;

    @Test
    void openFailsWithoutSIPOrWithoutMETSFile() throws Exception {
        // A path that does not exist fails before any METS file is looked for.
        assertThrows(OriginalSIPIsMissingException.class, () -> new Document(folder.resolve("none").toString(), true));
        Path sip = SampleSIP.copyTo(folder);
        // Deleting mets.xml before zipping gives a ZIP that exists but lacks the METS file, which
        // is a different failure from a missing SIP.
        Files.delete(sip.resolve("mets.xml"));
        Zipper.zip(sip.toString(), folder.resolve("c.zip").toString(), true);
        assertThrows(ZIPDoesNotContainMETSFileException.class, () -> new Document(folder.resolve("c.zip").toString(), true));
    }

    @Test
    void onlyTheDocumentThatWroteTheLockRemovesIt() throws Exception {
        String sip = SampleSIP.copyTo(folder).toString();
        // The first Document opened with false writes sample.lock beside the SIP folder. The
        // second finds that file, so isLocked is true for it and false for the first.
        Document first = new Document(sip, false);
        Document second = new Document(sip, false);
        assertFalse(first.isLocked());
        assertTrue(second.isLocked());
        // Called on the Document that did not write the lock, unlockIfNecessary leaves the file in
        // place; only the writer's call deletes it.
        second.unlockIfNecessary();
        assertTrue(Files.exists(folder.resolve("sample.lock")));
        first.unlockIfNecessary();
        assertFalse(Files.exists(folder.resolve("sample.lock")));
    }

    @Test
    void saveWritesTheZIPBackAndClearsTheFlag() throws Exception {
        String zip = folder.resolve("d.zip").toString();
        Zipper.zip(SampleSIP.copyTo(folder).toString(), zip, true);
        Document document = new Document(zip, false);
        // The attribute is set directly on the EAD c element, and the test then marks the Document
        // modified itself before saving.
        document.getStructureMap().getRoot().getMyDMDSectionWithEAD().getCElement().addAttribute("level", "series");
        document.setIsModified();
        document.save();
        assertFalse(document.isModified());
        // The working copy is removed before reopening, so the level can only come from the
        // rewritten ZIP, which shows that save wrote it back.
        document.cleanupWorkingCopy();
        assertEquals("series", new Document(zip, true).getStructureMap().getRoot().getLevel().getName());
    }

}
