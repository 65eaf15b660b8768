/*
 * Checked exception for a reference to an undefined metadata element name, optionally with the
 * level that holds the reference; the chosen constructor decides which message form is used.
 */
package ch.bridalin.darc.exceptions;

import ch.bridalin.darc.mdconfig.LevelOfDescription;

public class MetadataElementIsNotDefinedException extends Exception {

    private LevelOfDescription level;
    private String mdElementName;

    /**
     * Leaves level null, so getLevel returns null for exceptions built this way.
     */
    public MetadataElementIsNotDefinedException(String mdElementName) {
        super("Referencing the metadata element '" + mdElementName + "' which is not defined.");
        this.mdElementName = mdElementName;
    }

    public MetadataElementIsNotDefinedException(LevelOfDescription level, String mdElementName) {
        super("Level '" + level.getName() + "' references the metadata element '" + mdElementName + "' which is not defined.");
        this.level = level;
        this.mdElementName = mdElementName;
    }

    public LevelOfDescription getLevel() {
        return level;
    }

    public String getMdElementName() {
        return mdElementName;
    }

}
