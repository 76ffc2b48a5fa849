/*
 * Watches WorkInfo updates for a job observed from MainActivity. A FAILED state passes the output
 * data to handleWorkerError. Once the state is finished, every observer that this LiveData has
 * bound to this activity is removed, this one included, so later updates no longer reach the
 * activity. Null and unfinished states wait for the next update.
 */
package app.planner.ui;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.lanveria.tpm.planner.MainActivity;

import java.util.Map;

public final class LiveDataObserver implements Observer {
    public final MainActivity activity;

    public final LiveData liveData;

    public LiveDataObserver(MainActivity mainActivity, LiveData liveData) {
        this.activity = mainActivity;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        WorkInfo.State state = workInfo != null ? workInfo.state : null;
        if (state == WorkInfo.State.FAILED) {
            mainActivity.handleWorkerError(workInfo != null ? workInfo.outputData : null);
        }
        // Observation continues while the state is null or state.isFinished() is false.
        if (state == null || !state.isFinished()) {
            return;
        }
        // Once the work has finished, stop observing it for this activity
        LiveData liveData = this.liveData;
        liveData.getClass();
        LiveData.assertMainThread("removeObservers");
        // SafeIterableMap's iterator tolerates removal during traversal, which lets removeObserver
        // run inside this loop.
        SafeIterableMap.AscendingIterator iterator = (SafeIterableMap.AscendingIterator) liveData.observers.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Each entry's value must be a LifecycleBoundObserver for this cast to succeed.
            if (((LiveData.LifecycleBoundObserver) entry.getValue()).isAttachedTo(mainActivity)) {
                liveData.removeObserver((Observer) entry.getKey());
            }
        }
    }
}
