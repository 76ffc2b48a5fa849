// Stand-in for WorkManager's WorkContinuation: works that run one step after another.
package t1;

import java.util.ArrayList;
import java.util.List;

import s1.m_2;

public final class w {
    private final d0_2 manager;
    private final List<List<? extends m_2>> steps;

    w(d0_2 manager, List<List<? extends m_2>> steps) {
        this.manager = manager;
        this.steps = steps;
    }

    /** The chain with the works as its next step. */
    public w N(List<? extends m_2> list) {
        List<List<? extends m_2>> next = new ArrayList<>(steps);
        next.add(list);
        return new w(manager, next);
    }

    /** Enqueues the chain. */
    public void K() {
        manager.enqueue(steps);
    }
}
