// Stand-in for WorkManager's WorkInfo: a work's state and output.
package androidx.work;

public final class WorkInfo {
    public final State state;
    public final Data outputData;

    public WorkInfo(State state, Data outputData) {
        this.state = state;
        this.outputData = outputData;
    }

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        /** Whether the work has ended: succeeded, failed or cancelled. */
        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
