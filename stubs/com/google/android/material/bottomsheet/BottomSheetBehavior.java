// Stand-in for Material's BottomSheetBehavior: a bottom sheet's state and background drawable.
package com.google.android.material.bottomsheet;

import graphics.StatefulDrawable;

public class BottomSheetBehavior {
    /** The sheet's background. */
    public StatefulDrawable i;
    private int state = 4;

    /** Sets the sheet's state (3 expanded, 4 collapsed, 5 hidden, ...). */
    public void C(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
