/*
 * Holds a bottom sheet behavior together with a boolean flag as a ViewCallbacks.Callback; its body
 * adds no behavior beyond storing both values.
 */
package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import callbacks.ViewCallbacks;

public final class BottomSheetStateCallback implements ViewCallbacks.Callback {
    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
