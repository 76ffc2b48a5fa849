// Stand-in for AndroidX core's KeyEventDispatcher: key events for a component and its views.
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class KeyEventDispatcher {
    /** A component whose own dispatch skips its override: superDispatchKeyEvent. */
    public interface Component {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Offers the event to the tree's listeners that run before the hierarchy. Since API 28 the
     * platform runs a view's unhandled-key listeners itself, after the hierarchy: none runs here.
     */
    public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
        return false;
    }

    /** Since API 28 the component's own dispatch handles it: the window's views, then the activity. */
    public static boolean dispatchKeyEvent(Component component, View root, Window.Callback callback, KeyEvent event) {
        return component != null && component.superDispatchKeyEvent(event);
    }
}
