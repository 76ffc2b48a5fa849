/*
 * Filters uncaught exceptions ahead of a handler supplied at construction, which receives the same
 * thread and throwable for every exception that is not filtered out.
 */
package app.planner.ui;

import java.util.Arrays;
import java.util.HashSet;

// Swallows exceptions whose simple class name is listed and forwards all others
public final class IgnoringExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Matching compares only getSimpleName, so a class with this simple name in any package is
     * ignored, while a subclass with a different name is forwarded.
     */
    public static final HashSet IGNORED_EXCEPTIONS = new HashSet(Arrays.asList(new String[]{"CannotDeliverBroadcastException"}));

    public final Thread.UncaughtExceptionHandler delegate;

    public IgnoringExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.delegate = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (!IGNORED_EXCEPTIONS.contains(throwable.getClass().getSimpleName())) {
            this.delegate.uncaughtException(thread, throwable);
        }
    }
}
