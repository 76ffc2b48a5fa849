package app.planner.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanveria.tpm.planner.MainActivity;

import java.util.Map;

/**
 * Like WorkStateObserver, but accepts null work info and drops this activity's observers once the
 * work ends.
 */
public final class LiveDataObserver implements Observer {
    public final MainActivity activity;

    public final LiveData liveData;

    public LiveDataObserver(MainActivity mainActivity, LiveData liveData) {
        this.activity = mainActivity;
        this.liveData = liveData;
    }

    @Override
    public final void a(Object obj) {
        String[] strArr = MainActivity.trustedUrlPrefixes;
        s1.k_2 workInfo = (s1.k_2) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        s1.k_2.a_2 state = workInfo != null ? workInfo.b : null;
        s1.k_2.a_2 state2 = s1.k_2.a_2.FAILED;
        if (state == state2) {
            mainActivity.handleWorkerError(workInfo != null ? workInfo.c : null);
        }
        // Observation continues while the state is null or state.e() is false.
        if (state == null || !state.e()) {
            return;
        }
        // Once the work has finished, stop observing it for this activity
        LiveData liveData = this.liveData;
        liveData.getClass();
        // The loop drops every observer bound to this activity, not only this one.
        LiveData.a("removeObservers");
        l.b_2.e iterator = (l.b_2.e) liveData.b.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((LiveData.c_2) entry.getValue()).j(mainActivity)) {
                liveData.i((Observer) entry.getKey());
            }
        }
    }
}
