/*
 * Checked exception that keeps a node, the submit status asked for and the list of reject
 * messages, and builds its text from them in getMessage instead of passing a message to the
 * superclass.
 */
package ch.bridalin.darc.exceptions;

import ch.bridalin.darc.mets.structmap.NodeAbstract;

import java.util.List;

public class CantSetSubmitStatusRecursiveException extends Exception {

    private NodeAbstract node;
    private NodeAbstract.SubmitStatus submitStatus;
    private List<String> rejectMessages;

    public CantSetSubmitStatusRecursiveException(NodeAbstract node, NodeAbstract.SubmitStatus submitStatus, List<String> rejectMessages) {
        this.node = node;
        this.submitStatus = submitStatus;
        this.rejectMessages = rejectMessages;
    }

    public NodeAbstract getNode() {
        return node;
    }

    public NodeAbstract.SubmitStatus getSubmitStatus() {
        return submitStatus;
    }

    public List<String> getRejectMessages() {
        return rejectMessages;
    }

    @Override
    public String getMessage() {
        // Each reject message goes on its own line after the header, so an empty list leaves only
        // the header ending in 'because of: '.
        StringBuilder result = new StringBuilder("Node: '" + node.getPathString() + "' can't set recursively submitStatus: '" + submitStatus + "' because of: ");
        for (String s : rejectMessages) result.append("\n").append(s);
        return result.toString();
    }

}
