// Stand-in for AppCompat's AppCompatActivity: a fragment activity with a toolbar as action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * An activity whose action bar can be a toolbar of its layout (getDelegate().setSupportActionBar),
 * with its up button handled by onSupportNavigateUp.
 */
public class AppCompatActivity extends FragmentActivity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    public final AppCompatDelegate getDelegate() {
        return delegate;
    }

    /**
     * Wraps the platform bar in a new object on each call, where AndroidX returns the delegate's
     * own bar.
     */
    public final ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }

    /** Goes to the parent activity, if the screen has one. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
