// Stand-in for WorkManager's WorkSpec: which worker a request runs, with what input and constraints.
package androidx.work.impl.model;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;

public final class WorkSpec {
    /**
     * Holds the worker class itself, where WorkManager's WorkSpec holds the worker's class name as
     * a string.
     */
    public final Class<? extends ListenableWorker> workerClass;
    public Data input = Data.EMPTY;
    public Constraints constraints = Constraints.NONE;

    public WorkSpec(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }
}
