import ch.bridalin.darc.ingest.AIPCreatorProxy;
import ch.bridalin.darc.mets.Document;
import ch.bridalin.darc.mets.amdsec.DigiprovWithPremis;
import ch.bridalin.darc.mets.structmap.NodeAbstract;
import ch.bridalin.darc.premis.Event;

import java.util.List;
import java.util.Properties;

/**
 * A caller of the library: opens the SIP named first on the command line, prints the EAD of its
 * tree, adds a PREMIS object for each file, saves and checks the SIP, and submits it to the folder
 * named second when the check finds nothing.
 */
public class SubmitExample {

    public static void main(String[] args) throws Exception {
        AIPCreatorProxy.initializeImpl("ch.bridalin.darc.ingest.AIPCreatorBasic");
        Properties properties = new Properties();
        for (String os : new String[] {"Win", "OSX", "Linux"}) {
            properties.setProperty("AIPCreator.ingestSubmitDir." + os, args[1]);
        }
        AIPCreatorProxy.initialize(properties);

        Document document = new Document(args[0], false);
        NodeAbstract root = document.getStructureMap().getRoot();
        ch.bridalin.darc.ead.Document ead = new ch.bridalin.darc.ead.Document(root.getLabel());
        ead.getArchDesc().fillEADElementsFromNodeRecursively(root);
        System.out.println("EAD of '" + document.getSIPName() + "':\n" + ead.asXML());
        for (NodeAbstract node : root.getWithDescendants()) {
            if (!node.isFile()) continue;
            DigiprovWithPremis digiprov = node.getDigiprovWithPremis();
            ch.bridalin.darc.premis.Object object = new ch.bridalin.darc.premis.Object(digiprov, digiprov.getPremis(), node);
            object.addRelationships(Event.parse(digiprov, digiprov.getPremis()).get(0));
            System.out.println("PREMIS object of '" + node.getPathString() + "': " + object);
        }
        document.save();

        List<String> messages = AIPCreatorProxy.checkSubmission(document);
        System.out.println("Check of '" + document.getSIPName() + "': " + (messages.isEmpty() ? "no problems" : messages));
        if (messages.isEmpty()) {
            System.out.println("Submitted to '" + args[1] + "': " + AIPCreatorProxy.submit(document));
        } else {
            document.unlockIfNecessary();
        }
    }

}
