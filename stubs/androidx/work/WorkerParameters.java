// Stand-in for WorkManager's WorkerParameters: what a worker is started with.
package androidx.work;

public final class WorkerParameters {
    /**
     * Keeps only the input data, unlike WorkManager's WorkerParameters, which also carries the
     * work id, tags and run attempt count.
     */
    final Data inputData;

    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
