// Stand-in for Play services' TaskCompletionSource: completes the Task it hands out.
package com.google.android.gms.tasks;

/**
 * Has no setException or trySetResult, unlike Play services' TaskCompletionSource.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<T>() {
    };

    public Task<T> getTask() {
        return task;
    }

    /** Sets the task's result. */
    public void setResult(T result) {
        task.complete(result);
    }
}
