// Stand-in for Material's BottomSheetBehavior: a bottom sheet's state and background drawable.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {
    /** The sheet's background. */
    public MaterialShapeDrawable materialShapeDrawable;
    private int state = 4;

    /** Sets the sheet's state (3 expanded, 4 collapsed, 5 hidden, ...). */
    public void setState(int state) {
        // Takes any value at once, where Material's setState animates the sheet and throws for the
        // dragging and settling states.
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
