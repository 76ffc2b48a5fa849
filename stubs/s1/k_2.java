// Stand-in for WorkManager's WorkInfo: a work's state and output.
package s1;

import androidx.work.Data;

public final class k_2 {
    public final a_2 b;
    public final Data c;

    public k_2(a_2 state, Data output) {
        b = state;
        c = output;
    }

    public enum a_2 {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        /** Whether the work has ended: succeeded, failed or cancelled. */
        public boolean e() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}
