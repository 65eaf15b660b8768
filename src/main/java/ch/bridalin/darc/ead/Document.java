package ch.bridalin.darc.ead;

import java.io.File;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultDocument;

/**
 * An EAD document: its root EAD:ead holds the EAD:archdesc.
 */
public class Document extends DefaultDocument {

    private static final String Xmlns_ead = "urn:isbn:1-931666-22-9";

    private final ArchDesc archDesc;


    /**
     * A new EAD document with an empty dsc.
     */
    public Document(String title) {
        Element archdesc = addElement(new QName("ead", new Namespace("EAD", Xmlns_ead))).addElement("EAD:archdesc");
        archdesc.addElement("EAD:did");
        archdesc.addElement("EAD:dsc");
        this.archDesc = ArchDesc.parse(this, getRootElement());
        this.archDesc.initialize(title);
    }

    /**
     * An EAD document read from a file.
     */
    public Document(File file) throws DocumentException {
        Element root = new SAXReader().read(file).getRootElement();
        root.detach();
        setRootElement(root);
        this.archDesc = ArchDesc.parse(this, root);
    }

    public ArchDesc getArchDesc() {
        return this.archDesc;
    }

}
