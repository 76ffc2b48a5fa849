package app.planner.ui;

import androidx.lifecycle.Observer;
import androidx.work.Data;

import com.lanveria.tpm.planner.MainActivity;

/**
 * On success, may show the outdated notice. On failure, passes the output data to
 * handleWorkerError. Other states do nothing.
 */
public final class WorkStateObserver implements Observer {
    public final MainActivity activity;

    public WorkStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj) {
        s1.k_2 workInfo = (s1.k_2) obj;
        String[] strArr = MainActivity.trustedUrlPrefixes;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        s1.k_2.a_2 state = workInfo.b;
        s1.k_2.a_2 state2 = s1.k_2.a_2.SUCCEEDED;
        Data data = workInfo.c;
        if (state == state2) {
            // Shows the outdated notice when the worker reports the app is not up to date
            Object obj2 = data.a.get("isUpToDate");
            // A missing or non-Boolean isUpToDate value counts as up to date.
            if (obj2 instanceof Boolean ? !((Boolean) obj2).booleanValue() : false) {
                mainActivity.setOutdatedVisible(true);
                return;
            }
            return;
        }
        if (state == s1.k_2.a_2.FAILED) {
            mainActivity.handleWorkerError(data);
        }
    }
}
