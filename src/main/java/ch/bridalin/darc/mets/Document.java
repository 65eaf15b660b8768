package ch.bridalin.darc.mets;

import ch.bridalin.darc.exceptions.OriginalSIPIsMissingException;
import ch.bridalin.darc.exceptions.ZIPDoesNotContainMETSFileException;
import ch.bridalin.darc.mets.structmap.StructureMap;
import ch.bridalin.tools.file.FileUtil;
import ch.bridalin.tools.file.Zipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dom4j.tree.DefaultDocument;

/**
 * The METS file 'mets.xml' of a SIP, which is a folder or a ZIP file holding it at its root. A ZIP
 * is worked on in a temporary folder, a folder SIP in place.
 */
public class Document extends DefaultDocument {

    private final File originalSIP;
    private final boolean isZIPFile;
    private final boolean isReadOnly;
    private final File workingFolder;
    private final File lockFile;
    private boolean hasWrittenLock = false;
    private boolean isModified = false;
    private final StructureMap structureMap;


    /**
     * Opening read-write writes a lock file beside the SIP, unless another holds it already.
     */
    public Document(String sipPath, boolean readOnly) throws OriginalSIPIsMissingException, ZIPDoesNotContainMETSFileException, IOException, DocumentException {
        this.originalSIP = new File(sipPath);
        if (!this.originalSIP.exists()) throw new OriginalSIPIsMissingException(sipPath);
        this.isZIPFile = this.originalSIP.isFile();
        this.isReadOnly = readOnly;
        this.workingFolder = this.isZIPFile ? Files.createTempDirectory("sip").toFile() : this.originalSIP;
        if (this.isZIPFile) Zipper.unzip(sipPath, this.workingFolder.getPath());
        File metsFile = new File(this.workingFolder, "mets.xml");
        if (!metsFile.isFile()) {
            cleanupWorkingCopy();
            throw new ZIPDoesNotContainMETSFileException(sipPath);
        }
        Element root = new SAXReader().read(metsFile).getRootElement();
        root.detach();
        setRootElement(root);
        this.structureMap = new StructureMap(this);

        this.lockFile = new File(sipPath + ".lock");
        if (!readOnly && !this.lockFile.exists()) {
            Files.createFile(this.lockFile.toPath());
            this.hasWrittenLock = true;
        }
    }


    /**
     * Writes mets.xml back, and the ZIP for a ZIP SIP.
     */
    public void save() throws IOException {
        try (OutputStream out = new FileOutputStream(new File(this.workingFolder, "mets.xml"))) {
            new XMLWriter(out).write(this);
        }
        if (this.isZIPFile) Zipper.zip(this.workingFolder.getPath(), this.originalSIP.getPath(), true);
        this.isModified = false;
    }

    public boolean isModified() {
        return this.isModified;
    }

    public void setIsModified() {
        this.isModified = true;
    }

    public String getSIPName() {
        return this.originalSIP.getName();
    }

    public String getOriginalSIPFolder() {
        return this.originalSIP.getPath();
    }

    /**
     * The folder that holds mets.xml and the SIP's files.
     */
    public File getWorkingFolder() {
        return this.workingFolder;
    }

    public boolean isZIPFile() {
        return this.isZIPFile;
    }

    public boolean isReadOnly() {
        return this.isReadOnly;
    }

    /**
     * True when another holds the lock of this SIP.
     */
    public boolean isLocked() {
        return !this.hasWrittenLock && this.lockFile.exists();
    }

    public StructureMap getStructureMap() {
        return this.structureMap;
    }

    /**
     * Deletes only the lock that this document wrote.
     */
    public void unlockIfNecessary() throws IOException {
        if (this.hasWrittenLock) Files.deleteIfExists(this.lockFile.toPath());
        this.hasWrittenLock = false;
    }

    public void cleanupWorkingCopy() throws IOException {
        if (this.isZIPFile) FileUtil.delete(this.workingFolder.getPath());
    }

}
