/*
 * An immutable pair of a label and a millisecond time, as StartupTimer.mark creates it.
 */
package helper;

/**
 * One named point in time of a StartupTimer.
 */
public final class TimerMark {
    public final String label;
    public final long time;

    public TimerMark(String label, long time) {
        this.label = label;
        this.time = time;
    }
}
