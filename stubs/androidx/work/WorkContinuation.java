// Stand-in for WorkManager's WorkContinuation: works that run one step after another.
package androidx.work;

import java.util.ArrayList;
import java.util.List;

public final class WorkContinuation {
    private final WorkManager manager;
    private final List<List<? extends WorkRequest>> steps;

    WorkContinuation(WorkManager manager, List<List<? extends WorkRequest>> steps) {
        this.manager = manager;
        this.steps = steps;
    }

    /** The chain with the works as its next step. */
    public WorkContinuation then(List<? extends WorkRequest> list) {
        List<List<? extends WorkRequest>> next = new ArrayList<>(steps);
        next.add(list);
        return new WorkContinuation(manager, next);
    }

    /** Enqueues the chain. */
    public void enqueue() {
        manager.enqueueSteps(steps);
    }
}
