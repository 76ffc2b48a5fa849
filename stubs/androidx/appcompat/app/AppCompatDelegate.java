// Stand-in for AppCompat's AppCompatDelegate: makes a toolbar the activity's action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Does an activity's action bar work.
 */
public class AppCompatDelegate {
    private final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The toolbar becomes the activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        // Hands the toolbar to the platform action bar, where AndroidX wraps it in its own bar.
        activity.setActionBar(toolbar);
    }
}
