/*
 * A touch listener whose kind picks the handler. Kinds 0 and 1 forward to
 * LicenseDetailFragment.handleLinkTouch and consume the event. Any other kind treats the target as
 * a DoubleTapTracker, updates it on each release and returns false so the view still handles the
 * touch.
 */
package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import app.widget.DoubleTapTracker;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
            case 1:
                LicenseDetailFragment.handleLinkTouch((LicenseDetailFragment) target, view, motionEvent);
                return true;
            default:
                DoubleTapTracker doubleTapTracker = (DoubleTapTracker) target;
                doubleTapTracker.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A release more than 300 ms after the last one disarms the tracker before the tap
                    long sinceLastTap = System.currentTimeMillis() - doubleTapTracker.lastTapTime;
                    boolean tooLate = true;
                    // A negative gap also counts as too late. For example, releases 250 ms apart
                    // leave armed as it was, while releases 400 ms apart clear it before onTap
                    // runs.
                    if (sinceLastTap >= 0 && sinceLastTap <= 300L) {
                        tooLate = false;
                    }
                    if (tooLate) {
                        doubleTapTracker.armed = false;
                    }
                    doubleTapTracker.onTap();
                    // After every tap the tracker is re-armed and stamped with the current time,
                    // so the next release is measured from this one.
                    doubleTapTracker.armed = true;
                    doubleTapTracker.lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
