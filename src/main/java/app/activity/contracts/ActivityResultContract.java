package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

/**
 * A contract specifying that an activity can be called with an input of type [I]
 * and produce an output of type [O].
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Builds the intent that is launched for the given input.
     */
    public abstract Intent createIntent(ComponentActivity context, I input);

    /**
     * Called with the result code and data intent returned by the launched activity.
     */
    public abstract O parseResult(Intent intent, int resultCode);

    /**
     * Allows an {@link ActivityResultContract} to provide a {@link Result} for a given
     * input without launching an activity.
     *
     * The default implementation simply returns {@code null}, indicating there is no synchronous
     * result for this input.
     *
     * @param context A Context that can be used to do synchronous checks. For example,
     * {@link RequestMultiplePermissions RequestMultiplePermissions} uses this parameter to check
     * if a given permission is already granted.
     * @param input An input of type [I].
     *
     * @return null or a {@link Result} containing an output of type [O].
     */
    public ActivityResultContract.Result getSynchronousResult(
            ComponentActivity context, I input) {
        return null;
    }

    /**
     * An object wrapping the output of an {@link ActivityResultContract}.
     */
    public static final class Result<T> {
        /**
         * The wrapper lets a contract return a null output that is distinct from the null meaning
         * no synchronous result.
         */
        public final T value;

        public Result(T value) {
            this.value = value;
        }
    }

}
