// Stand-in for AndroidX core's AccessibilityViewCommand: runs an accessibility action on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    /**
     * Takes no arguments object, unlike the real perform.
     */
    boolean perform(View view);
}
