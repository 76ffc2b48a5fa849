// Stand-in for WorkManager's WorkRequest: a work's id, spec and tags.
package s1;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class m_2 {
    public final UUID a = UUID.randomUUID();
    public final WorkSpec b;
    public final Set<String> c;

    protected m_2(a_2 builder) {
        b = builder.b;
        c = new HashSet<>(builder.c);
    }

    public abstract static class a_2 {
        public final WorkSpec b;
        public final Set<String> c = new HashSet<>();

        protected a_2(Class<? extends ListenableWorker> workerClass) {
            b = new WorkSpec(workerClass);
        }

        public abstract m_2 a();
    }
}
