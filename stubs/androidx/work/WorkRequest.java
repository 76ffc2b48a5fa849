// Stand-in for WorkManager's WorkRequest: a work's id, spec and tags.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final WorkSpec workSpec;
    public final Set<String> tags;

    protected WorkRequest(Builder builder) {
        workSpec = builder.workSpec;
        tags = new HashSet<>(builder.tags);
    }

    public abstract static class Builder {
        public final WorkSpec workSpec;
        /**
         * The tags are a public set here; WorkManager adds them through addTag.
         */
        public final Set<String> tags = new HashSet<>();

        protected Builder(Class<? extends ListenableWorker> workerClass) {
            workSpec = new WorkSpec(workerClass);
        }

        public abstract WorkRequest build();
    }
}
