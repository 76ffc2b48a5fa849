// Stand-in for Play services' Task: the result of an asynchronous call.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Only success is modelled, with plain Consumer listeners; Play services' Task also has failure
 * and cancellation listeners and takes an OnSuccessListener.
 */
public abstract class Task<T> {
    private final List<Consumer<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    /** Hands the result to the listener on the main thread once the task has it. */
    public final synchronized Task<T> addOnSuccessListener(Consumer<? super T> listener) {
        if (complete) {
            deliver(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    final synchronized void complete(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        for (Consumer<? super T> listener : listeners) {
            deliver(listener);
        }
        listeners.clear();
    }

    private void deliver(Consumer<? super T> listener) {
        T value = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(value));
    }
}
