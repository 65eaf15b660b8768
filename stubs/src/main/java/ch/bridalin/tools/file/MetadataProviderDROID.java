/*
 * Stand-in for the MetadataProviderDROID of the maker's tools library (ch.bridalin.tools), which no
 * registry serves: it hands on to DROID with the small signature file 'droid-signatures.xml'
 * beside it, which knows PDF by its start and plain text by its extension.
 */
package ch.bridalin.tools.file;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import uk.gov.nationalarchives.droid.core.BinarySignatureIdentifier;
import uk.gov.nationalarchives.droid.core.interfaces.IdentificationResult;
import uk.gov.nationalarchives.droid.core.interfaces.RequestIdentifier;
import uk.gov.nationalarchives.droid.core.interfaces.resource.FileSystemIdentificationRequest;
import uk.gov.nationalarchives.droid.core.interfaces.resource.RequestMetaData;

public class MetadataProviderDROID {

    private static BinarySignatureIdentifier Identifier;

    /**
     * Binary signatures first, the extension when they find nothing; the first result, or null.
     */
    public static IdentificationResult getIdentificationResult(String path) throws Exception {
        Path file = Paths.get(path);
        RequestMetaData metaData = new RequestMetaData(Files.size(file), Files.getLastModifiedTime(file).toMillis(), file.getFileName().toString());
        try (FileSystemIdentificationRequest request = new FileSystemIdentificationRequest(metaData, new RequestIdentifier(file.toUri()))) {
            request.open(file);
            List<IdentificationResult> results = getIdentifier().matchBinarySignatures(request).getResults();
            if (results.isEmpty()) results = getIdentifier().matchExtensions(request, false).getResults();
            return results.isEmpty() ? null : results.get(0);
        }
    }

    private static synchronized BinarySignatureIdentifier getIdentifier() throws Exception {
        if (Identifier == null) {
            Path signatureFile = Files.createTempFile("droid-signatures", ".xml");
            try (InputStream in = MetadataProviderDROID.class.getResourceAsStream("droid-signatures.xml")) {
                Files.copy(in, signatureFile, StandardCopyOption.REPLACE_EXISTING);
            }
            BinarySignatureIdentifier identifier = new BinarySignatureIdentifier();
            identifier.setSignatureFile(signatureFile.toString());
            identifier.init();
            Files.delete(signatureFile);
            Identifier = identifier;
        }
        return Identifier;
    }

}
