// Stand-in for WorkManager: runs works on a background thread and reports their WorkInfo through LiveData.
package t1;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import s1.k_2;
import s1.m_2;

/** Each work runs when its constraints are met; a chain runs its steps in order. */
public final class d0_2 {
    private static d0_2 instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public final Map<UUID, m_2> works = new ConcurrentHashMap<>();
    public final Map<UUID, k_2.a_2> states = new ConcurrentHashMap<>();
    private final Map<UUID, LiveData<k_2>> infos = new ConcurrentHashMap<>();

    private d0_2(Context context) {
        this.context = context;
    }

    /** The manager of this application. */
    public static synchronized d0_2 d(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new d0_2(app);
        }
        return instance;
    }

    /** Cancels every unfinished work with the tag. */
    public void b(String tag) {
        for (m_2 work : works.values()) {
            if (work.c.contains(tag)) {
                set(work, k_2.a_2.CANCELLED, Data.EMPTY);
            }
        }
    }

    /** Enqueues the works. */
    public void c(List<? extends m_2> list) {
        a(list).K();
    }

    /** The work's info, posted on each change of its state. */
    public LiveData<k_2> e(UUID id) {
        return infos.computeIfAbsent(id, key -> new LiveData<>());
    }

    /** Begins a chain with the works. */
    public w a(List<? extends m_2> list) {
        return new w(this, List.of(list));
    }

    void enqueue(List<List<? extends m_2>> steps) {
        for (List<? extends m_2> step : steps) {
            for (m_2 work : step) {
                works.put(work.a, work);
                set(work, step == steps.get(0) ? k_2.a_2.ENQUEUED : k_2.a_2.BLOCKED, Data.EMPTY);
            }
        }
        executor.execute(() -> {
            // A work that does not succeed ends the works after it in the same way.
            k_2.a_2 end = null;
            for (List<? extends m_2> step : steps) {
                for (m_2 work : step) {
                    if (end != null) {
                        set(work, end, Data.EMPTY);
                    } else if (run(work) != k_2.a_2.SUCCEEDED) {
                        end = states.get(work.a);
                    }
                }
            }
        });
    }

    private k_2.a_2 run(m_2 work) {
        try {
            while (!work.b.j.isMet(context) && !states.get(work.a).e()) {
                Thread.sleep(1000);
            }
            if (set(work, k_2.a_2.RUNNING, Data.EMPTY)) {
                Worker worker = (Worker) work.b.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(work.b.e));
                ListenableWorker.Result result = worker.doWork();
                set(work, result.succeeded ? k_2.a_2.SUCCEEDED : k_2.a_2.FAILED, result.output);
            }
        } catch (Exception | LinkageError e) {
            set(work, k_2.a_2.FAILED, Data.EMPTY);
        }
        return states.get(work.a);
    }

    /** Moves an unfinished work to the state and reports it; false if the work had finished. */
    private synchronized boolean set(m_2 work, k_2.a_2 state, Data output) {
        k_2.a_2 current = states.get(work.a);
        if (current != null && current.e()) {
            return false;
        }
        states.put(work.a, state);
        e(work.a).postValue(new k_2(state, output));
        return true;
    }
}
