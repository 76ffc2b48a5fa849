package viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.LinkedList;

/**
 * The TPHDTP messages sent and received, newest first, as the history screen shows them.
 */
public class MessageHistory extends ViewModel {
    public final LinkedList<String> messages = new LinkedList<>();
}
