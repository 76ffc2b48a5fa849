/*
 * A dialog button listener that calls MainActivity.refresh with null, whichever button was
 * pressed, since the which argument is ignored.
 */
package app.planner.ui;

import android.content.DialogInterface;

import com.lanveria.tpm.planner.MainActivity;

public final class RefreshClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RefreshClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.refresh(null);
    }
}
