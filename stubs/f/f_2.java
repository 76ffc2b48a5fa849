// Stand-in for AppCompat's AppCompatActivity: a fragment activity with a toolbar as action bar.
package f;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.q_2;

/**
 * An activity whose action bar can be a toolbar of its layout (t().x), with its up button
 * handled by v.
 */
public class f_2 extends q_2 {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    /** getDelegate */
    public final AppCompatDelegate t() {
        return delegate;
    }

    /** getSupportActionBar */
    public final ActionBar u() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }

    /** onSupportNavigateUp: goes to the parent activity, if the screen has one. */
    public boolean v() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return v();
    }
}
