/*
 * Reacts to WorkInfo updates from a worker observed for MainActivity. SUCCEEDED reads the
 * isUpToDate output and shows the outdated notice only when it is a Boolean false. FAILED passes
 * the output data to handleWorkerError. Other states do nothing, and unlike LiveDataObserver this
 * observer never unregisters itself.
 */
package app.planner.ui;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.lanveria.tpm.planner.MainActivity;

public final class WorkStateObserver implements Observer {
    public final MainActivity activity;

    public WorkStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // The update is dereferenced without a null check, so every value delivered here must be
        // non-null.
        WorkInfo.State state = workInfo.state;
        Data data = workInfo.outputData;
        if (state == WorkInfo.State.SUCCEEDED) {
            // Shows the outdated notice when the worker reports the app is not up to date
            Object isUpToDate = data.values.get("isUpToDate");
            // A missing key or a non-Boolean value counts as up to date, so the notice stays
            // hidden.
            if (isUpToDate instanceof Boolean ? !((Boolean) isUpToDate).booleanValue() : false) {
                mainActivity.setOutdatedVisible(true);
                return;
            }
            return;
        }
        if (state == WorkInfo.State.FAILED) {
            mainActivity.handleWorkerError(data);
        }
    }
}
