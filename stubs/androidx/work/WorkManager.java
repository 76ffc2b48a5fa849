// Stand-in for WorkManager: runs works on a background thread and reports their WorkInfo through LiveData.
package androidx.work;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Each work runs when its constraints are met; a chain runs its steps in order. */
public final class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public final Map<UUID, WorkRequest> works = new ConcurrentHashMap<>();
    public final Map<UUID, WorkInfo.State> states = new ConcurrentHashMap<>();
    private final Map<UUID, LiveData<WorkInfo>> infos = new ConcurrentHashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /** The manager of this application. */
    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new WorkManager(app);
        }
        return instance;
    }

    /** Cancels every unfinished work with the tag. */
    public void cancelAllWorkByTag(String tag) {
        for (WorkRequest work : works.values()) {
            if (work.tags.contains(tag)) {
                set(work, WorkInfo.State.CANCELLED, Data.EMPTY);
            }
        }
    }

    /** Enqueues the works. */
    public void enqueue(List<? extends WorkRequest> list) {
        beginWith(list).enqueue();
    }

    /** The work's info, posted on each change of its state. */
    public LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id) {
        return infos.computeIfAbsent(id, key -> new LiveData<>());
    }

    /** Begins a chain with the works. */
    public WorkContinuation beginWith(List<? extends WorkRequest> list) {
        return new WorkContinuation(this, List.of(list));
    }

    void enqueueSteps(List<List<? extends WorkRequest>> steps) {
        for (List<? extends WorkRequest> step : steps) {
            for (WorkRequest work : step) {
                works.put(work.id, work);
                set(work, step == steps.get(0) ? WorkInfo.State.ENQUEUED : WorkInfo.State.BLOCKED, Data.EMPTY);
            }
        }
        executor.execute(() -> {
            // A work that does not succeed ends the works after it in the same way.
            WorkInfo.State end = null;
            for (List<? extends WorkRequest> step : steps) {
                for (WorkRequest work : step) {
                    if (end != null) {
                        set(work, end, Data.EMPTY);
                    } else if (run(work) != WorkInfo.State.SUCCEEDED) {
                        end = states.get(work.id);
                    }
                }
            }
        });
    }

    private WorkInfo.State run(WorkRequest work) {
        try {
            while (!work.workSpec.constraints.isMet(context) && !states.get(work.id).isFinished()) {
                Thread.sleep(1000);
            }
            if (set(work, WorkInfo.State.RUNNING, Data.EMPTY)) {
                Worker worker = (Worker) work.workSpec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(work.workSpec.input));
                ListenableWorker.Result result = worker.doWork();
                set(work, result.succeeded ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED, result.output);
            }
        } catch (Exception | LinkageError e) {
            set(work, WorkInfo.State.FAILED, Data.EMPTY);
        }
        return states.get(work.id);
    }

    /** Moves an unfinished work to the state and reports it; false if the work had finished. */
    private synchronized boolean set(WorkRequest work, WorkInfo.State state, Data output) {
        WorkInfo.State current = states.get(work.id);
        if (current != null && current.isFinished()) {
            return false;
        }
        states.put(work.id, state);
        getWorkInfoByIdLiveData(work.id).postValue(new WorkInfo(state, output));
        return true;
    }
}
