/*
 * Records its creation time and appends labeled timestamps in call order. A mark's offset is its
 * time minus startTime, so a mark at 1500 after a start at 1200 is 300 ms.
 */
package helper;

import java.util.LinkedList;

/**
 * Collects named marks from its start time on, for the startup report.
 */
public final class StartupTimer {
    public String title;
    public long startTime = System.currentTimeMillis();
    public final LinkedList<TimerMark> marks = new LinkedList<>();

    public void mark(String label) {
        marks.add(new TimerMark(label, System.currentTimeMillis()));
    }
}
