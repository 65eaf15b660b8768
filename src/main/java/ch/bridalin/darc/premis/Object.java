/*
 * Creates and reads PREMIS object elements inside a DigiprovWithPremis section, keeping each
 * element's values in string fields that mirror its XML text. The structure-node constructor
 * builds a file or representation object and, for files, records size, digest and the DROID
 * format; the header constructor builds a representation object with a software environment; parse
 * wraps each existing object element through the private constructor. New elements go right after
 * the last existing object child of the PREMIS parent. The setters change both the field and the
 * matching XML text. setRelatedObject needs a relationship element to exist already, such as one
 * written by addRelationships or read from a parsed object.
 */
package ch.bridalin.darc.premis;

import ch.bridalin.darc.common.NodeAbstract;
import ch.bridalin.darc.mets.amdsec.DigiprovWithPremis;
import ch.bridalin.darc.mets.metshdr.Header;
import ch.bridalin.tools.file.FileChecksumCalculator;
import ch.bridalin.tools.file.MetadataProviderDROID;
import ch.bridalin.tools.id.UniqueID;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.QName;

import uk.gov.nationalarchives.droid.core.interfaces.IdentificationResult;

public class Object extends NodeAbstract {
    private static final String Xmlns_xsi = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String Xmlns_xlink = "http://www.w3.org/1999/xlink";

    private static final String CompositionLevel = "0";
    private static final String FormatRegistryName = "PRONOM";
    private static final String TypeFile = "PREMIS:file";
    private static final String TypeRepresentation = "PREMIS:representation";
    private static final String IDType = "Bridalin";
    private static final String RelationshipType = "derivation";
    private static final String RelationshipSubType = "derived from";
    private static final String Xlink_type = "simple";
    private static FileChecksumCalculator.Algorithm DefaultMessageDigestAlgorithm = FileChecksumCalculator.Algorithm.SHA512;

    /**
     * These defaults describe newly built objects; the parsing constructor overwrites most of them
     * with text read from the element, and the relationship fields keep them when no relationship
     * element is present.
     */
    protected String type = "";
    protected String idType = IDType;
    protected String compositionLevel = CompositionLevel;
    protected String messageDigestAlgorithm = DefaultMessageDigestAlgorithm.getCode();
    protected String messageDigest = "";
    protected String size = "";
    protected String formatName = "";
    protected String formatRegistryName = FormatRegistryName;
    protected String formatRegistryKey = "";
    protected String originalName = "";
    protected String relationshipType = RelationshipType;
    protected String relationshipSubType = RelationshipSubType;
    /**
     * Related object and related event identifiers both default to the same identifier type that
     * this object uses for itself.
     */
    protected String relatedObjectIdType = IDType;
    protected String relatedObjectIdValue = "";
    protected String relatedEventIdType = IDType;
    protected String relatedEventIdValue = "";
    protected String swName = "";
    protected String swType = "";


    /**
     * use for new objects
     */
    public Object(DigiprovWithPremis parent, Element premisParent, ch.bridalin.darc.mets.structmap.NodeAbstract node) {

        this.parent = parent;
        this.document = parent.getDocument();
        this.id = UniqueID.getXML();
        this.originalName = node.getLabel();
        // A file node becomes PREMIS:file; any other node becomes PREMIS:representation and later
        // gets no objectCharacteristics block.
        this.type = node.isFile() ? TypeFile : TypeRepresentation;
        this.element = DocumentHelper.createElement("PREMIS:object")
                .addAttribute(new QName("type", new Namespace("xsi", Xmlns_xsi)), this.type);
        // Inserts into the parent's mixed content list rather than appending, so objects stay
        // grouped. Example: for content [object, object, event] the last object is at index 1 and
        // the new element goes to index 2, before the event. With no object child, -1 + 1 puts it
        // at index 0.
        premisParent.content().add(indexOfLastObject(premisParent)+1, this.element);
        Element objectIdentifier = this.element.addElement("PREMIS:objectIdentifier");
        objectIdentifier.addElement("PREMIS:objectIdentifierType").addText(this.idType);
        objectIdentifier.addElement("PREMIS:objectIdentifierValue").addText(this.id);

        if (node.isFile()) {
            this.size = node.getSize().toString();
            try {
                // On failure the exception is passed to remember() and messageDigest stays the
                // empty string, so the fixity element is still written with empty text.
                this.messageDigest = DefaultMessageDigestAlgorithm.getDigest(node.getAbsolutePathString());
            } catch (Exception e) {
                ch.bridalin.tools.exception.Exception.remember(e);
            }

            //  get droid metadata information
            IdentificationResult iRes = null;
            try {
                // Identification failures are ignored; the format fields then keep their empty
                // defaults.
                iRes = MetadataProviderDROID.getIdentificationResult(node.getAbsolutePathString());
            } catch (Exception e) {
                // do nothing
            }
            if (iRes != null) {
                this.formatName = iRes.getName();
                this.formatRegistryKey = iRes.getPuid();
            }

            //  make sure all is filled
            if (this.formatName == null) {
                this.formatName = "";
            }
            if (this.formatRegistryKey == null) {
                this.formatRegistryKey = "";
            }

            //  finish object header
            Element objectCharacteristics = this.element.addElement("PREMIS:objectCharacteristics");
            objectCharacteristics.addElement("PREMIS:compositionLevel").addText(this.compositionLevel);
            Element fixity = objectCharacteristics.addElement("PREMIS:fixity");
            fixity.addElement("PREMIS:messageDigestAlgorithm").addText(this.messageDigestAlgorithm);
            fixity.addElement("PREMIS:messageDigest").addText(this.messageDigest);
            objectCharacteristics.addElement("PREMIS:size").addText(this.size);
            Element format = objectCharacteristics.addElement("PREMIS:format");
            Element formatDesignation = format.addElement("PREMIS:formatDesignation");
            formatDesignation.addElement("PREMIS:formatName").addText(this.formatName);
            Element formatRegistry = format.addElement("PREMIS:formatRegistry");
            formatRegistry.addElement("PREMIS:formatRegistryName").addText(this.formatRegistryName);
            formatRegistry.addElement("PREMIS:formatRegistryKey").addText(this.formatRegistryKey);
        }
        // Written for both object types and always after the characteristics block;
        // setOriginalName relies on this child existing.
        this.element.addElement("PREMIS:originalName")
                .addAttribute(new QName("type", new Namespace("xlink", Xmlns_xlink)), Xlink_type)
                .addText(this.originalName);
    }

    /**
     * use for new objects
     */
    public Object(DigiprovWithPremis parent, Element premisParent, Header mhdr) {

        // Builds a representation object that describes the producing software; it has no
        // characteristics and no originalName child.
        this.parent = parent;
        this.document = parent.getDocument();
        this.id = UniqueID.getXML();
        this.type = TypeRepresentation;
        this.swName = "bridalin darc";
        this.swType = "2.18.5";
        this.element = DocumentHelper.createElement("PREMIS:object")
                .addAttribute(new QName("type", new Namespace("xsi", Xmlns_xsi)), this.type);
        premisParent.content().add(indexOfLastObject(premisParent)+1, this.element);
        Element objectIdentifier = this.element.addElement("PREMIS:objectIdentifier");
        objectIdentifier.addElement("PREMIS:objectIdentifierType").addText(this.idType);
        objectIdentifier.addElement("PREMIS:objectIdentifierValue").addText(this.id);
        // Creates the environment/software path that setSwNameAndType later rewrites in place.
        Element software = this.element.addElement("PREMIS:environment").addElement("PREMIS:software");
        software.addElement("PREMIS:swName").addText(this.swName);
        software.addElement("PREMIS:swType").addText(this.swType);

    }

    /**
     * use for existing objects
     */
    private Object(DigiprovWithPremis parent, Element objectElement) {
        // Wraps an element that already exists in the document, so nothing is inserted and the
        // document is not marked modified.
        this.document = parent.getDocument();
        this.parent = parent;
        this.element = objectElement;
        //  get mandatory attributes
        this.type = objectElement.attributeValue("type");

        //  get mandatory values
        this.idType = getElementText("./PREMIS:objectIdentifier/PREMIS:objectIdentifierType", true);
        // The boolean passed to getElementText matches the mandatory and optional grouping given
        // by the comments in this constructor.
        this.id = getElementText("./PREMIS:objectIdentifier/PREMIS:objectIdentifierValue", true);

        //  get optional values
        this.compositionLevel = getElementText("./PREMIS:objectCharacteristics/PREMIS:compositionLevel", false);
        this.messageDigestAlgorithm = getElementText("./PREMIS:objectCharacteristics/PREMIS:fixity/PREMIS:messageDigestAlgorithm", false);
        this.messageDigest = getElementText("./PREMIS:objectCharacteristics/PREMIS:fixity/PREMIS:messageDigest", false);
        this.size = getElementText("./PREMIS:objectCharacteristics/PREMIS:size", false);
        this.formatName = getElementText("./PREMIS:objectCharacteristics/PREMIS:format/PREMIS:formatDesignation/PREMIS:formatName", false);
        this.formatRegistryName = getElementText("./PREMIS:objectCharacteristics/PREMIS:format/PREMIS:formatRegistry/PREMIS:formatRegistryName", false);
        this.formatRegistryKey = getElementText("./PREMIS:objectCharacteristics/PREMIS:format/PREMIS:formatRegistry/PREMIS:formatRegistryKey", false);
        this.originalName = getElementText("./PREMIS:originalName", false);
        this.swName = getElementText("./PREMIS:environment/PREMIS:software/PREMIS:swName", false);
        this.swType = getElementText("./PREMIS:environment/PREMIS:software/PREMIS:swType", false);

        //  get relationship data
        Node relNode = this.element.selectSingleNode("./PREMIS:relationship");
        // Relationship values are read only when a relationship element exists; otherwise the
        // related identifier values stay empty strings.
        if (relNode != null) {
            this.relationshipType = getElementText("./PREMIS:relationship/PREMIS:relationshipType", true);
            this.relationshipSubType = getElementText("./PREMIS:relationship/PREMIS:relationshipSubType", true);
            this.relatedObjectIdType = getElementText("./PREMIS:relationship/PREMIS:relatedObjectIdentification/PREMIS:relatedObjectIdentifierType", true);
            this.relatedObjectIdValue = getElementText("./PREMIS:relationship/PREMIS:relatedObjectIdentification/PREMIS:relatedObjectIdentifierValue", true);
            this.relatedEventIdType = getElementText("./PREMIS:relationship/PREMIS:relatedEventIdentification/PREMIS:relatedEventIdentifierType", true);
            this.relatedEventIdValue = getElementText("./PREMIS:relationship/PREMIS:relatedEventIdentification/PREMIS:relatedEventIdentifierValue", true);
        }
    }

    /**
     * parse existing PREMIS section for all objects
     */
    @SuppressWarnings("unchecked")
    public static List<Object> parse(DigiprovWithPremis parent, Element premis) {
        // The result holds one wrapper per direct PREMIS:object child, in document order, and is
        // empty when there is none.
        List<Object> list = new ArrayList<Object>();
        // selectNodes returns a raw list, which is why the cast to Element is needed and unchecked
        // warnings are suppressed.
        for (java.lang.Object node : premis.selectNodes("./PREMIS:object")) {
            list.add(new Object(parent, (Element) node));
        }
        return list;
    }

    public static FileChecksumCalculator.Algorithm getDefaultMessageDigestAlgorithm() {
        return DefaultMessageDigestAlgorithm;
    }

    /**
     * Affects only objects constructed afterwards; existing objects keep the algorithm code and
     * digest they already hold.
     */
    public static void setDefaultMessageDigestAlgorithm(FileChecksumCalculator.Algorithm defaultMessageDigestAlgorithm) {
        DefaultMessageDigestAlgorithm = defaultMessageDigestAlgorithm;
    }


    public String getIdType() {
        return this.idType;
    }

    public String getType() {
        return this.type;
    }

    public String getCompositionLevel() {
        return this.compositionLevel;
    }

    public String getMessageDigestAlgorithm() {
        return this.messageDigestAlgorithm;
    }

    public String getMessageDigest() {
        return this.messageDigest;
    }

    public String getSize() {
        return this.size;
    }

    public String getFormatName() {
        return this.formatName;
    }

    public String getFormatRegistryName() {
        return this.formatRegistryName;
    }

    public String getFormatRegistryKey() {
        return this.formatRegistryKey;
    }

    public String getOriginalName() {
        return this.originalName;
    }

    public void setOriginalName(String newOriginalName) {
        this.originalName = newOriginalName;
        // The path is relative to this object's element, so only its own originalName child is
        // updated; the document is then flagged as modified.
        this.element.selectSingleNode("PREMIS:originalName").setText(this.originalName);
        this.document.setIsModified();
    }

    public String getRelationshipType() {
        return this.relationshipType;
    }

    public String getRelationshipSubType() {
        return this.relationshipSubType;
    }

    public String getRelatedObjectIdType() {
        return this.relatedObjectIdType;
    }

    public String getRelatedObjectIdValue() {
        return this.relatedObjectIdValue;
    }

    public String getRelatedEventIdType() {
        return this.relatedEventIdType;
    }

    public String getRelatedEventIdValue() {
        return this.relatedEventIdValue;
    }

    /**
     * Takes the event's id as the related event and the event's linking object as the related
     * object. The relationship type and subtype are whatever the fields currently hold, by default
     * derivation and derived from. Each call appends another relationship element and does not
     * flag the document as modified.
     */
    public void addRelationships(Event event) {
        this.relatedEventIdValue = event.getId();
        this.relatedObjectIdValue = event.getLinkingObjectIdValue();
        Element relNode = this.element.addElement("PREMIS:relationship");
        relNode.addElement("PREMIS:relationshipType").addText(this.relationshipType);
        relNode.addElement("PREMIS:relationshipSubType").addText(this.relationshipSubType);
        Element relNodeObjId = relNode.addElement("PREMIS:relatedObjectIdentification");
        relNodeObjId.addElement("PREMIS:relatedObjectIdentifierType").addText(this.relatedObjectIdType);
        relNodeObjId.addElement("PREMIS:relatedObjectIdentifierValue").addText(this.relatedObjectIdValue);
        Element relNodeEvtId = relNode.addElement("PREMIS:relatedEventIdentification");
        relNodeEvtId.addElement("PREMIS:relatedEventIdentifierType").addText(this.relatedEventIdType);
        relNodeEvtId.addElement("PREMIS:relatedEventIdentifierValue").addText(this.relatedEventIdValue);
    }

    public void setRelatedObject(Object relatedObject) {
        // Passing null for both strings keeps the current relationship type and subtype.
        setRelatedObject(relatedObject, null, null);
    }

    /**
     * Only the related object value is replaced. The related object type stays unchanged, and a
     * null type or subtype leaves that value as it is. The first relationship element found is
     * edited, and the document is not flagged as modified.
     */
    public void setRelatedObject(Object relatedObject, String relationshipType, String relationshipSubType) {
        this.relatedObjectIdValue = relatedObject.getId();
        this.element.selectSingleNode("PREMIS:relationship/PREMIS:relatedObjectIdentification/PREMIS:relatedObjectIdentifierValue")
                .setText(this.relatedObjectIdValue);
        if (relationshipType != null) {
            this.relationshipType = relationshipType;
            this.element.selectSingleNode("PREMIS:relationship/PREMIS:relationshipType").setText(this.relationshipType);
        }
        if (relationshipSubType != null) {
            this.relationshipSubType = relationshipSubType;
            this.element.selectSingleNode("PREMIS:relationship/PREMIS:relationshipSubType").setText(this.relationshipSubType);
        }
    }

    public String getSwName() {
        return this.swName;
    }

    public String getSwType() {
        return this.swType;
    }

    /**
     * Rewrites the fixed software name and version into an environment/software path that must
     * already exist, as it does for objects built by the header constructor.
     */
    public void setSwNameAndType() {
        this.swName = "bridalin darc";
        this.swType = "2.18.5";
        this.element.selectSingleNode("PREMIS:environment/PREMIS:software/PREMIS:swName").setText(this.swName);
        this.element.selectSingleNode("PREMIS:environment/PREMIS:software/PREMIS:swType").setText(this.swType);
        this.document.setIsModified();
    }
    

    //----------------------------------------------------------------------------------------------------------------------------


    private int indexOfLastObject(Element premisParent) {
        // Scans backwards so the first match is the last object child; text and other nodes in the
        // content list are skipped because their name does not equal "object".
        for (int i = premisParent.content().size()-1; i >= 0; i--) {
            if ("object".equals(premisParent.content().get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[PREMISObject:id=");
        out.append(this.id)
                .append("(").append(this.type)
                .append("/").append(this.formatName)
                .append("/").append(this.formatRegistryName)
                .append("/").append(this.formatRegistryKey)
                .append("/").append(this.originalName)
                .append("/").append(this.swName)
                .append("/").append(this.swType)
                .append(")");
        // The relationship part is added only when one of the related values is non-empty.
        // Example: related object A and event B give "...)Object->A/Event->B]".
        if (this.relatedObjectIdValue.length() != 0 || this.relatedEventIdValue.length() != 0) {
            out.append("Object->").append(this.relatedObjectIdValue)
                    .append("/Event->").append(this.relatedEventIdValue);
        }
        out.append("]");
        return out.toString();
    }

}
