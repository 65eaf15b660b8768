/*
 * Holds a single AIPCreator implementation in a static field and forwards each interface call to
 * it. The implementation is set through initializeImpl by class name, Class or instance; the first
 * two forms create it through its no-argument constructor. Every forwarding method throws a
 * NullPointerException while no implementation is set, so initializeImpl must come before them,
 * and isUsable reports whether one is set.
 */
package ch.bridalin.darc.ingest;

import ch.bridalin.darc.mets.Document;

import java.util.List;
import java.util.Properties;

public abstract class AIPCreatorProxy {

    static private AIPCreator AIPCreatorInstance;

    static public void initializeImpl(String implClassName) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // A null or empty class name returns without touching the current implementation, so
        // isUsable stays false if none was set before.
        if ((implClassName == null) || implClassName.isEmpty()) return;
        Class<?> implClass = Class.forName(implClassName);
        initializeImpl(implClass);
    }


    @SuppressWarnings("unused")
    static public void initializeImpl(Class<?> implClass) throws InstantiationException, IllegalAccessException {
        // Class.newInstance needs an accessible no-argument constructor; a class that doesn't
        // implement AIPCreator fails with a ClassCastException at this cast.
        initializeImpl((AIPCreator) implClass.newInstance());
    }


    @SuppressWarnings("unused")
    static public void initializeImpl(AIPCreator implInstance) {
        // Replaces any earlier implementation; passing null makes isUsable false again and the
        // forwarding methods throw.
        AIPCreatorInstance = implInstance;
    }


    @SuppressWarnings("unused")
    static public AIPCreator getAIPCreator() {
        return AIPCreatorInstance;
    }


    @SuppressWarnings("unused")
    static public boolean isUsable() {
        return (AIPCreatorInstance != null);
    }


    @SuppressWarnings("unused")
    static public void initialize(Properties properties) throws Exception {
        // The properties go unchanged to the implementation's own initialize, which should run
        // before the other forwarded calls when the implementation reads its settings there.
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        AIPCreatorInstance.initialize(properties);
    }


    @SuppressWarnings("unused")
    static public List<String> checkSubmission(Document document) {
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        return AIPCreatorInstance.checkSubmission(document);
    }


    @SuppressWarnings("unused")
    static public List<String> submit(Document document) throws Exception {
        // Returns the implementation's reject messages as they are; an empty list means the
        // submission went through.
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        return AIPCreatorInstance.submit(document);
    }


    @SuppressWarnings("unused")
    static public List<String> checkIngestFeedback(String workspaceFolder) throws Exception {
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        return AIPCreatorInstance.checkIngestFeedback(workspaceFolder);
    }


    @SuppressWarnings("unused")
    static public List<String> generateAIP(Document document) throws Exception {
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        return AIPCreatorInstance.generateAIP(document);
    }


    @SuppressWarnings("unused")
    static public void confirmStorage(Document document) throws Exception {
        if (AIPCreatorInstance == null) throw new NullPointerException("Implementation of interface 'AIPCreator' is not set");
        AIPCreatorInstance.confirmStorage(document);
    }

}
