/*
 * Stand-in for the UniqueID of the maker's tools library (ch.bridalin.tools), which no registry
 * serves: a random UUID behind a letter, so that it is valid as an XML ID.
 */
package ch.bridalin.tools.id;

import java.util.UUID;

public class UniqueID {

    public static String getXML() {
        return "ID" + UUID.randomUUID();
    }

}
