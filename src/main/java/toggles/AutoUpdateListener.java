/*
 * Copies the clicked check box's checked state into the activity's filterChecked flag on every
 * click. The clicked view must be a CheckBox, or the cast fails.
 */
package toggles;

import android.view.View;
import android.widget.CheckBox;

import com.lanveria.tpm.planner.MessageHistoryActivity;

/**
 * Follows the auto update check box: new messages refresh the history only while it is checked.
 */
public final class AutoUpdateListener implements View.OnClickListener {
    public final MessageHistoryActivity activity;

    public AutoUpdateListener(MessageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The box has already toggled by the time the click listener runs, so this reads the new
        // state.
        activity.filterChecked = ((CheckBox) view).isChecked();
    }
}
