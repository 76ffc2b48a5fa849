/*
 * An abstract base that only holds the tap state which subclasses read and update in onTap. It has
 * no timing logic of its own.
 */
package app.widget;

/**
 * Tells a double tap from single taps: a release within 300 ms of the one before finds it armed.
 */
public abstract class DoubleTapTracker {
    public boolean armed;
    public long lastTapTime;

    /** Called on each release; armed tells whether it completes a double tap. */
    public abstract void onTap();
}
