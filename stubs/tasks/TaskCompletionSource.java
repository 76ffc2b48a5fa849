// Stand-in for Play services' TaskCompletionSource: completes the Task it hands out.
package tasks;

public class TaskCompletionSource<T> {
    public final Task<T> a = new Task<T>() {
    };

    /** Sets the task's result. */
    public void b(T result) {
        a.complete(result);
    }
}
