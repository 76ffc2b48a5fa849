package viewmodel;

import java.util.LinkedList;

/**
 * The TPHDTP messages sent and received, newest first, as the history screen shows them.
 */
public class MessageHistory {
    public final LinkedList<String> messages = new LinkedList<>();
}
