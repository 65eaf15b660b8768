/*
 * Exports the sample SIP's tree as EAD after moving notes.txt into a new folder sub, checks the
 * printed tree, c count and copied unitdate, and checks the tree survives a write and re-read.
 */
package ch.bridalin.darc.ead;

import static org.junit.jupiter.api.Assertions.*;

import ch.bridalin.darc.SampleSIP;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchDescTest {

    @TempDir
    Path folder;

    @Test
    void exportsTheTreeOfASIPAndReadsItBack() throws Exception {
        Path sip = SampleSIP.copyTo(folder);
        // The new folder reuses dmd-letters, so its c copies the root's description: title
        // Letters, level file.
        SampleSIP.replaceInMETS(sip, "<METS:div TYPE=\"file\" LABEL=\"notes.txt\" DMDID=\"dmd-notes\" ADMID=\"amd-notes\"/>",
                "<METS:div TYPE=\"folder\" LABEL=\"sub\" DMDID=\"dmd-letters\"><METS:div TYPE=\"file\" LABEL=\"notes.txt\" DMDID=\"dmd-notes\"/></METS:div>");
        ch.bridalin.darc.mets.Document mets = new ch.bridalin.darc.mets.Document(sip.toString(), true);
        Document ead = new Document("letters");
        ead.getArchDesc().fillEADElementsFromNodeRecursively(mets.getStructureMap().getRoot());

        // Report and sub sit at depth 2 below the archdesc, each indented one step; Notes is at
        // depth 3 inside sub.
        String tree = "archdesc [file] Letters\n  c [item] Report\n  c [file] Letters\n    c [item] Notes";
        assertEquals(tree, ead.getArchDesc().toString());
        assertEquals(3, ead.selectNodes("//EAD:c").size());
        assertEquals("1921", ead.getRootElement().selectSingleNode("./EAD:archdesc/EAD:did/EAD:unitdate").getText());

        File file = folder.resolve("ead.xml").toFile();
        try (Writer writer = new FileWriter(file)) {
            ead.write(writer);
        }
        assertEquals(tree, new Document(file).getArchDesc().toString());
    }

}
