// Stand-in for AppCompat's ActionBar: the platform action bar of the activity.
package androidx.appcompat.app;

/**
 * The activity's action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    /**
     * Forwards to the platform bar; AndroidX's ActionBar is abstract.
     */
    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void show() {
        bar.show();
    }
}
