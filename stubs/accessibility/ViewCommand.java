// Stand-in for AndroidX core's AccessibilityViewCommand: runs an accessibility action on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean onAccessibilityAction(View view);
}
