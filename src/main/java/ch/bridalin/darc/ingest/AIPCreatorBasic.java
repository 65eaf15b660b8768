/*
 * Implements AIPCreator by checking a SIP and handing it over as a ZIP in a submit folder read
 * from properties; the feedback, AIP generation and storage-confirmation steps do no work.
 * initialize must run first, because checkSubmission and submit both use ingestSubmitDir, which it
 * sets according to the operating system. submit calls checkSubmission and only when that returns
 * no messages zips or copies the SIP into the folder, then unlocks and deletes the original SIP
 * folder and cleans up the working copy. Node checks walk the structure-map root and its
 * descendants, collecting messages that carry the node path.
 */
package ch.bridalin.darc.ingest;

import ch.bridalin.darc.mdconfig.LevelOfDescription;
import ch.bridalin.darc.mets.Document;
import ch.bridalin.darc.mets.structmap.NodeAbstract;
import ch.bridalin.tools.file.FileUtil;
import ch.bridalin.tools.file.Zipper;
import ch.bridalin.tools.os.OperatingSystem;
import ch.bridalin.tools.out.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

@SuppressWarnings("unused")
public class AIPCreatorBasic implements AIPCreator {

    /**
     * Target folder for submitted SIPs; null until initialize has succeeded.
     */
    private String ingestSubmitDir;


    @Override
    public void initialize(Properties properties) throws Exception {
        // The property key depends on the OS, e.g. on Linux it reads
        // 'AIPCreator.ingestSubmitDir.Linux'; on any other OS the suffix is empty, so the key ends
        // with a dot.
        String osSuffix = OperatingSystem.isWindows() ? "Win" : OperatingSystem.isMacOSX() ? "OSX" : OperatingSystem.isLinux() ? "Linux" : "";
        ingestSubmitDir = properties.getProperty("AIPCreator.ingestSubmitDir." + osSuffix);
        // A missing property aborts initialization with a NullPointerException instead of leaving
        // the folder null.
        if (ingestSubmitDir == null) {
            throw new NullPointerException("Missing property: 'AIPCreator.ingestSubmitDir'");
        }
    }


    @Override
    public List<String> checkSubmission(Document document) {
        // Every check runs even after one fails, so the caller gets all reasons at once; each
        // message starts with an identifier such as 'MessageSubmitUnsavedChanges', some followed
        // by a quoted name.
        List<String> rejectMessages = new Vector<>();

        if (document.isModified()) {
            Logger.debug("Can't submit because SIP has unsaved changes");
            rejectMessages.add("MessageSubmitUnsavedChanges");
        }

        // check if submit dir and the SIP name for submit exist already
        if (!Files.exists(Paths.get(ingestSubmitDir))) {
            Logger.debug("Can't submit because submit folder doesn't exist '" + ingestSubmitDir + "'");
            rejectMessages.add("MessageSubmitFolderDoesNotExist '" + ingestSubmitDir + "'");
        }
        // Refuses to submit when a file of the target name already exists in the submit folder, so
        // an earlier submission is not replaced by the overwriting copy in submit.
        String submitSIPName = getSIPNameForSubmit(document);
        Path submitSIPPath = Paths.get(ingestSubmitDir, submitSIPName);
        if (Files.exists(submitSIPPath)) {
            Logger.debug("Can't submit because submit SIP exists already in submit folder '" + ingestSubmitDir + "'");
            rejectMessages.add("MessageSubmitSIPExistsAlreadyInSubmitFolder '" + submitSIPName + "'");
        }

        // check SIP
        String sipName = document.getSIPName();
        Logger.info("Performing submit-check in SIP: '" + sipName + "'");
        if (document.isReadOnly()) {
            Logger.debug("Can't submit because SIP is read-only: '" + sipName + "'");
            rejectMessages.add("MessageSubmitSIPIsReadOnly '" + sipName + "'");
        }
        if (document.isLocked()) {
            Logger.debug("Can't submit because SIP is locked: '" + sipName + "'");
            rejectMessages.add("MessageSubmitSIPIsLocked '" + sipName + "'");
        }

        // check all nodes
        Logger.debug("Checking all nodes in SIP: '" + sipName + "'");
        // Node messages follow the document-level ones, in the order getWithDescendants yields the
        // nodes.
        for (String message : this.submitCheckRecursive(document.getStructureMap().getRoot())) {
            rejectMessages.add(message);
        }

        if (rejectMessages.isEmpty()) Logger.debug("SIP is OK");
        else Logger.debug("Can't submit SIP because: " + rejectMessages);

        return rejectMessages;
    }


    /**
     * The 'submit' consists of
     * - checkSubmission
     * - copy of SIP to the submit folder
     * - cleanup
     */
    @Override
    public List<String> submit(Document document) throws Exception {
        // Submission goes ahead only if every check passes; otherwise the check messages are
        // returned as they are and nothing is copied or deleted.
        List<String> rejectMessages = checkSubmission(document);
        if (!rejectMessages.isEmpty()) return rejectMessages;

        // submit
        try {
            Logger.getLogger().debug("Zipping to folder: '" + ingestSubmitDir + "' SIP: '" + document.getSIPName() + "'");
            // A SIP that already is a ZIP is copied with overwriting, any other is zipped from its
            // folder; both end up under the name from getSIPNameForSubmit.
            if (document.isZIPFile()) {
                FileUtil.copyToOverwriting(document.getOriginalSIPFolder(), ingestSubmitDir + File.separator + getSIPNameForSubmit(document));
            }
            else {
                Zipper.zip(document.getOriginalSIPFolder(), ingestSubmitDir + File.separator + getSIPNameForSubmit(document), true);
            }

            // cleanup submitted SIP
            document.unlockIfNecessary();
            // Reached only after the copy or zip returned normally, so a failed hand-over leaves
            // the original SIP in place.
            FileUtil.delete(document.getOriginalSIPFolder());
            document.cleanupWorkingCopy();
        }
        catch (IOException e) {
            // Only an IOException becomes a message, and since the list was empty before, it then
            // holds just this one; other exceptions reach the caller.
            Logger.getLogger().debug("Copying to submit folder failed", e);
            rejectMessages.add("Copying to submit folder failed: " + e.getMessage());
        }
        return rejectMessages;
    }


    @Override
    public List<String> checkIngestFeedback(String workspaceFolder) throws Exception {
        // Returns null rather than an empty list, as does generateAIP below.
        return null;
    }


    @Override
    public List<String> generateAIP(Document document) throws Exception {
        return null;
    }


    /**
     * Does nothing.
     */
    @Override
    public void confirmStorage(Document document) throws Exception {
    }


    /**
     * For a ZIP SIP, '_zip' is appended to the name without extension; a folder SIP named 'abc'
     * becomes 'abc.zip'; either way the result ends in '.zip'.
     */
    private String getSIPNameForSubmit(Document mets) {
        String zipFileNameForSubmit = FileUtil.asFileNameWithoutExtension(mets.getSIPName()) + "_zip";
        return (mets.isZIPFile() ? zipFileNameForSubmit : mets.getSIPName()) + ".zip";
    }


    /**
     * Runs submitCheck on every node from getWithDescendants and concatenates their messages in
     * that order.
     */
    private List<String> submitCheckRecursive(NodeAbstract node) {
        List<String> rejectMessages = new Vector<>();
        for (NodeAbstract n : node.getWithDescendants()) {
            for (String message : this.submitCheck(n)) {
                rejectMessages.add(message);
            }
        }
        return rejectMessages;
    }


    /**
     * Each of the five checks adds its own message carrying the node path, so one node can yield
     * up to five messages; the level check compares against the shared undefined level with
     * equals.
     */
    private List<String> submitCheck(NodeAbstract node) {
        List<String> rejectMessages = new Vector<>();
        String pathString = node.getPathString();
        Logger.info("Performing submit-check for node: '" + pathString + "' (" + node.getAdmId() + ")");
        if (!node.fileExists())
            rejectMessages.add("MessageSubmitNodeFileDoesNotExist '" + pathString + "'");
        if (!node.canRead())
            rejectMessages.add("MessageSubmitNodeFileIsNotReadable '" + pathString + "'");
        if (!node.canWrite())
            rejectMessages.add("MessageSubmitNodeFileIsNotWritable '" + pathString + "'");
        if (node.getLevel().equals(LevelOfDescription.getUndefined()))
            rejectMessages.add("MessageSubmitNodeHasUndefinedLevel '" + pathString + "'");
        if (node.hasDynamicMetadataElementInstancesWhichAreMandatoryButNotSet())
            rejectMessages.add("MessageSubmitNodeMandatoryMetadataNotSet '" + pathString + "'");
        if (rejectMessages.isEmpty()) Logger.info("Node is OK");
        else Logger.info("Can't submit node because: " + rejectMessages);
        return rejectMessages;
    }

}
