package ch.bridalin.darc.ingest;

import ch.bridalin.darc.mets.Document;

import java.util.List;
import java.util.Properties;

/**
 *
 * An implementation of the Interface 'AIPCreator' defines how the SIPs are processed.
 *
 * The embedding application is responsible to:
 * - instantiate the implementation
 * - set and initialize it
 * - trigger the actions when required
 *
 * The result of the actions is specific for the implementation.
 * But when any action will determine that there are e.g. validation or access rights problems,
 * Then the returned list of strings has to contain problem descriptions.
 * When a non-recoverable problem occurs the respective action must throw an Exception.
 *
 */
public interface AIPCreator {

    public void initialize(Properties properties) throws Exception;


    /**
     * Returns reject messages; an empty list means the document may be submitted.
     */
    public List<String> checkSubmission(Document document);

    /**
     * Throws only for non-recoverable problems; recoverable ones come back as messages.
     */
    public List<String> submit(Document document) throws Exception;

    public List<String> checkIngestFeedback(String workspaceFolder) throws Exception;

    public List<String> generateAIP(Document document) throws Exception;

    public void confirmStorage(Document document) throws Exception;

}
