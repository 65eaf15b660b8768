/*
 * Stand-in for the FileChecksumCalculator of the maker's tools library (ch.bridalin.tools), which
 * no registry serves: the digest of a file through java.security.MessageDigest.
 */
package ch.bridalin.tools.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class FileChecksumCalculator {

    public enum Algorithm {
        SHA512("SHA-512"),
        MD5("MD5");

        private final String code;

        Algorithm(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * The digest of the file, in lower-case hex.
         */
        public String getDigest(String path) throws IOException, NoSuchAlgorithmException {
            MessageDigest digest = MessageDigest.getInstance(this.code);
            try (InputStream in = new DigestInputStream(Files.newInputStream(Paths.get(path)), digest)) {
                in.transferTo(OutputStream.nullOutputStream());
            }
            return HexFormat.of().formatHex(digest.digest());
        }
    }

}
