/*
 * A plain holder of four long fields, each 0 until written. endTime minus startTime gives the
 * load's duration, so a start at 1000 and an end at 2400 means 1400 ms.
 */
package metrics;

/**
 * Timings of the last page load, in milliseconds: start and end time of the load (end 0 while it
 * runs) and the DOM-ready and page-ready times the page's navigation timing reports.
 */
public class TimingStats {
    public long startTime;
    public long endTime;
    public long domReadyMs;
    public long pageReadyMs;
}
