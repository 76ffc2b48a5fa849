// Stand-in for AndroidX core's KeyEventDispatcher: key events for a component and its views.
package k0;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class h_2 {
    /** A component whose own dispatch skips its override: superDispatchKeyEvent. */
    public interface a_2 {
        boolean d(KeyEvent event);
    }

    /**
     * Offers the event to the tree's listeners that run before the hierarchy. Since API 28 the
     * platform runs a view's unhandled-key listeners itself, after the hierarchy: none runs here.
     */
    public static boolean a(View root, KeyEvent event) {
        return false;
    }

    /** Since API 28 the component's own dispatch handles it: the window's views, then the activity. */
    public static boolean b(a_2 component, View root, Window.Callback callback, KeyEvent event) {
        return component != null && component.d(event);
    }
}
