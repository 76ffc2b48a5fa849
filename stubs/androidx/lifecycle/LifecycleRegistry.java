// Stand-in for AndroidX lifecycle-runtime's LifecycleRegistry: an owner's state and its observers.
package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, Observer> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void enforceMainThreadIfNeeded(String methodName) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void handleLifecycleEvent(Event event) {
        enforceMainThreadIfNeeded("handleLifecycleEvent");
        moveToState(event.getTargetState());
    }

    public void moveToState(State next) {
        state = next;
        for (Observer observer : new ArrayList<>(observers.values())) {
            observer.sync();
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        enforceMainThreadIfNeeded("addObserver");
        Observer o = new Observer(observer);
        if (observers.putIfAbsent(observer, o) == null) {
            o.sync();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        enforceMainThreadIfNeeded("removeObserver");
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    private final class Observer {
        final LifecycleEventObserver observer;
        State state = LifecycleRegistry.this.state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;

        Observer(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }

        void sync() {
            State target = LifecycleRegistry.this.state;
            while (state != target && observers.containsValue(this)) {
                Event event = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                state = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
        }
    }
}
