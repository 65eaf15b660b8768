/*
 * Holds the levels of description and the metadata elements each level marks mandatory, loaded
 * once from levels.xml beside the class when it initializes. Lookups by name fall back to an
 * undefined level, whose mandatory list is empty, so a node whose EAD:c names no known level has
 * nothing to check.
 */
package ch.bridalin.darc.mdconfig;

import ch.bridalin.darc.exceptions.MetadataElementIsNotDefinedException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * A level of description, with its metadata elements, read from the levels configuration
 * 'levels.xml' beside this class.
 */
public class LevelOfDescription {

    private static final LevelOfDescription Undefined = new LevelOfDescription("undefined");
    /**
     * Filled during class initialization; if loading fails, the ExceptionInInitializerError leaves
     * the class unusable for the rest of the run.
     */
    private static final Map<String, LevelOfDescription> Levels = load();

    private final String name;
    private final List<MetadataElement> mandatoryMetadataElements = new ArrayList<>();


    private LevelOfDescription(String name) {
        this.name = name;
    }

    public static LevelOfDescription getUndefined() {
        return Undefined;
    }

    /**
     * No name, or one that the configuration lacks, gives the undefined level.
     */
    public static LevelOfDescription get(String name) {
        // HashMap accepts a null key, so a missing level attribute also lands on Undefined.
        return Levels.getOrDefault(name, Undefined);
    }

    public String getName() {
        return this.name;
    }

    public List<MetadataElement> getMandatoryMetadataElements() {
        return this.mandatoryMetadataElements;
    }

    private static Map<String, LevelOfDescription> load() {
        try (InputStream in = LevelOfDescription.class.getResourceAsStream("levels.xml")) {
            Element configuration = new SAXReader().read(in).getRootElement();
            Map<String, MetadataElement> metadataElements = new HashMap<>();
            for (Element element : configuration.elements("metadataElement")) {
                metadataElements.put(element.attributeValue("name"), new MetadataElement(element.attributeValue("xpath")));
            }
            Map<String, LevelOfDescription> levels = new HashMap<>();
            for (Element levelElement : configuration.elements("level")) {
                LevelOfDescription level = new LevelOfDescription(levelElement.attributeValue("name"));
                for (Element element : levelElement.elements("metadataElement")) {
                    // Levels refer to metadata elements by name, so those are collected in a first
                    // pass; a name that pass lacks throws, and duplicate names keep the last
                    // definition.
                    MetadataElement metadataElement = metadataElements.get(element.attributeValue("name"));
                    if (metadataElement == null) throw new MetadataElementIsNotDefinedException(level, element.attributeValue("name"));
                    // parseBoolean accepts only 'true', ignoring case; anything else, or no
                    // attribute, leaves the element optional and unrecorded.
                    if (Boolean.parseBoolean(element.attributeValue("mandatory"))) level.mandatoryMetadataElements.add(metadataElement);
                }
                levels.put(level.name, level);
            }
            return levels;
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

}
