/*
 * Accessibility action that moves a bottom sheet to a fixed state: the state code is captured at
 * construction and passed to setState each time the action is performed.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        // Returning true reports the action as handled.
        return true;
    }
}
