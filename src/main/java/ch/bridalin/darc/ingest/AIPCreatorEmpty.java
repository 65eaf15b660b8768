/*
 * Satisfies AIPCreator without doing any work: each overridden method either ignores its arguments
 * or returns a new, empty ArrayList, so callers see no findings, messages or generated entries.
 */
package ch.bridalin.darc.ingest;

import ch.bridalin.darc.mets.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AIPCreatorEmpty implements AIPCreator {

    @Override
    public void initialize(Properties props) throws Exception {
    }

    @Override
    public List<String> checkSubmission(Document submission) {
        // A new list on every call, so a caller that adds to the result never changes what later
        // calls return.
        return new ArrayList<>();
    }

    @Override
    public List<String> submit(Document submission) throws Exception {
        return new ArrayList<>();
    }

    @Override
    public List<String> checkIngestFeedback(String workspaceFolder) throws Exception {
        return new ArrayList<>();
    }

    @Override
    public List<String> generateAIP(Document submission) throws Exception {
        return new ArrayList<>();
    }

    @Override
    public void confirmStorage(Document aip) throws Exception {
    }

}
