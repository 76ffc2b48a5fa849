// Stand-in for WorkManager's OneTimeWorkRequest: a work that runs once.
package androidx.work;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends WorkRequest.Builder {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }

        /**
         * Returns WorkRequest here; WorkManager's builder returns OneTimeWorkRequest.
         */
        @Override
        public WorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
