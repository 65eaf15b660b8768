package ch.bridalin.darc.ead;

import org.dom4j.tree.DefaultDocument;

/**
 * An EAD document.
 */
public class Document extends DefaultDocument {

}
