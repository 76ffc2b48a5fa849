/*
 * Routes every touch on a view to LicenseDetailFragment.handleLinkTouch and returns true, so the
 * view's own onTouchEvent never receives the event.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

public final class LinkTouchListener implements View.OnTouchListener {

    public final LicenseDetailFragment fragment;

    public LinkTouchListener(LicenseDetailFragment licenseDetailFragment) {
        this.fragment = licenseDetailFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LicenseDetailFragment.handleLinkTouch(this.fragment, view, motionEvent);
        return true;
    }
}
