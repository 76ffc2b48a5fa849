// Stand-in for AndroidX LiveData: hands its value on the main thread to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.Map;

/** Observers go when their owner is destroyed. */
public class LiveData<T> {
    public final SafeIterableMap<Observer<? super T>, LifecycleBoundObserver> observers = new SafeIterableMap<>();
    private T value;
    private int version = -1;

    /** Throws unless called on the main thread. */
    public static void assertMainThread(String method) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    /** Observes while the owner is started, until it is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        if (observers.putIfAbsent(observer, wrapper) == null) {
            owner.getLifecycle().addObserver(wrapper);
            wrapper.dispatch();
        }
    }

    /** Removes the observer. */
    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        LifecycleBoundObserver wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
        }
    }

    /** Sets the value from any thread: each value is delivered in turn on the main thread. */
    public void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    public void setValue(T value) {
        assertMainThread("setValue");
        this.value = value;
        version++;
        for (Map.Entry<Observer<? super T>, LifecycleBoundObserver> entry : observers) {
            entry.getValue().dispatch();
        }
    }

    /** An observer bound to its owner's lifecycle. */
    public class LifecycleBoundObserver implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        private int lastVersion = -1;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        /** Whether this observer is bound to the owner. */
        public boolean isAttachedTo(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                dispatch();
            }
        }

        void dispatch() {
            if (lastVersion < version && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                lastVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
