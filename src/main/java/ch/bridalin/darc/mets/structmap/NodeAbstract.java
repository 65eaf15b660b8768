/*
 * Models each METS:div of the structMap as a tree-table node; create chooses file or folder by the
 * TYPE attribute, and folders build their children in turn. A node reaches its file by joining
 * labels from the root below the document's working folder, and its EAD:c and PREMIS digiprov
 * through the DMDID and ADMID attributes, looked up by ID in the document. The level named in the
 * EAD:c decides which xpaths must have non-blank text.
 */
package ch.bridalin.darc.mets.structmap;

import ch.bridalin.darc.mdconfig.LevelOfDescription;
import ch.bridalin.darc.mdconfig.MetadataElement;
import ch.bridalin.darc.mets.Document;
import ch.bridalin.darc.mets.amdsec.DigiprovWithPremis;
import ch.bridalin.darc.mets.dmdsec.DMDSectionWithEAD;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.jdesktop.swingx.treetable.AbstractMutableTreeTableNode;
import org.jdesktop.swingx.treetable.MutableTreeTableNode;

/**
 * A file or folder of the SIP: one METS:div of the structMap. Its file lies at its path string
 * below the SIP's working folder.
 */
public abstract class NodeAbstract extends AbstractMutableTreeTableNode {

    public enum SubmitStatus {}

    protected final Document document;
    protected final Element div;


    protected NodeAbstract(Document document, Element div, boolean allowsChildren) {
        super(div.attributeValue("LABEL"), allowsChildren);
        this.document = document;
        this.div = div;
    }

    static NodeAbstract create(Document document, Element div) {
        // Any TYPE other than 'file', missing included, makes a folder.
        return "file".equals(div.attributeValue("TYPE")) ? new NodeFile(document, div) : new NodeFolder(document, div);
    }

    public abstract boolean isFile();

    public String getLabel() {
        return div.attributeValue("LABEL");
    }

    public String getAdmId() {
        return div.attributeValue("ADMID");
    }

    /**
     * This node and all below it, depth first, in document order.
     */
    public List<NodeAbstract> getWithDescendants() {
        List<NodeAbstract> result = new ArrayList<>();
        result.add(this);
        // Preorder: the node, then each child's whole subtree, so a folder comes before its
        // contents.
        for (MutableTreeTableNode child : Collections.list(children())) {
            result.addAll(((NodeAbstract) child).getWithDescendants());
        }
        return result;
    }

    /**
     * The labels from the root down, joined by "/".
     */
    public String getPathString() {
        // The root has no parent and gives its bare label; notes.txt below root folder letters
        // gives 'letters/notes.txt'.
        return parent == null ? getLabel() : ((NodeAbstract) parent).getPathString() + "/" + getLabel();
    }

    public String getAbsolutePathString() {
        return getFile().getAbsolutePath();
    }

    private File getFile() {
        return new File(document.getWorkingFolder(), getPathString());
    }

    public boolean fileExists() {
        return getFile().exists();
    }

    public boolean canRead() {
        return getFile().canRead();
    }

    public boolean canWrite() {
        return getFile().canWrite();
    }

    public Long getSize() {
        // File.length returns 0 for a missing file, so zero does not show that the file exists.
        return getFile().length();
    }

    public DMDSectionWithEAD getMyDMDSectionWithEAD() {
        return new DMDSectionWithEAD(document.elementByID(div.attributeValue("DMDID")));
    }

    public DigiprovWithPremis getDigiprovWithPremis() {
        // The element named by ADMID must hold a METS:digiprovMD child; the wrapper covers that
        // child.
        return new DigiprovWithPremis(document, (Element) document.elementByID(getAdmId()).selectSingleNode("./METS:digiprovMD"));
    }

    /**
     * The level named by the 'level' attribute of this node's EAD:c.
     */
    public LevelOfDescription getLevel() {
        // Without a level attribute, null is passed, giving the undefined level.
        return LevelOfDescription.get(getMyDMDSectionWithEAD().getCElement().attributeValue("level"));
    }

    /**
     * True when a mandatory metadata element of this node's level has no value in its EAD:c.
     */
    public boolean hasDynamicMetadataElementInstancesWhichAreMandatoryButNotSet() {
        Element c = getMyDMDSectionWithEAD().getCElement();
        for (MetadataElement mandatory : getLevel().getMandatoryMetadataElements()) {
            Node value = c.selectSingleNode(mandatory.getXPath());
            // Stops at the first unset element; an xpath that selects nothing or only whitespace,
            // such as '<EAD:unittitle> </EAD:unittitle>', counts as unset.
            if (value == null || value.getText().isBlank()) return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int column) {
        return getLabel();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

}
