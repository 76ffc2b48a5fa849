package app.planner.ui;

import android.view.MotionEvent;
import android.view.View;

import app.widget.DoubleTapTracker;

/**
 * Kinds 0 and 1 forward to link handling and consume the touch. Other kinds drive a
 * DoubleTapTracker and never consume the touch.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
            case 1:
                LicenseDetailFragment.handleLinkTouch((LicenseDetailFragment) obj, view, motionEvent);
                return true;
            default:
                DoubleTapTracker doubleTapTracker = (DoubleTapTracker) obj;
                doubleTapTracker.getClass();
                // Action 1 is MotionEvent.ACTION_UP.
                if (motionEvent.getAction() == 1) {
                    // A release more than 300 ms after the last one disarms the tracker before the tap
                    long currentTimeMillis = System.currentTimeMillis() - doubleTapTracker.lastTapTime;
                    boolean z = true;
                    // A negative gap, for example after the clock moves backwards, also counts as
                    // too late.
                    if (currentTimeMillis >= 0 && currentTimeMillis <= 300L) {
                        z = false;
                    }
                    if (z) {
                        doubleTapTracker.armed = false;
                    }
                    doubleTapTracker.onTap();
                    // After every tap the tracker is re-armed and the time restarts, so a release
                    // within 300 ms finds it armed.
                    doubleTapTracker.armed = true;
                    doubleTapTracker.lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
