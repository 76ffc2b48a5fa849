/*
 * Handles a click on the message history screen by emptying the view model's message list and then
 * rebinding every view. The stored kind is never read, so every instance does the same thing.
 */
package actions;

import android.view.View;

import com.lanveria.tpm.planner.MessageHistoryActivity;

/**
 * Click listener of the message history screen. Kind 4 clears the history and shows it again.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageHistoryActivity activity;

    public IndexedClickListener(int kind, MessageHistoryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.messageHistoryViewModel.messages.clear();
        // Runs after the clear so the rebind draws the list that is now empty.
        activity.binding.rebindAll();
    }
}
