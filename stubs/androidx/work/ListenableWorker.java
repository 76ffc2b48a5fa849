// Stand-in for WorkManager's ListenableWorker: a work's context, input and result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final Data getInputData() {
        return params.inputData;
    }

    /**
     * This stub has only success and failure; WorkManager's Result also has retry and an
     * outputless failure.
     */
    public static final class Result {
        public final boolean succeeded;
        public final Data output;

        private Result(boolean succeeded, Data output) {
            this.succeeded = succeeded;
            this.output = output;
        }

        public static Result success() {
            return success(Data.EMPTY);
        }

        public static Result success(Data output) {
            return new Result(true, output);
        }

        public static Result failure(Data output) {
            return new Result(false, output);
        }
    }
}
