/*
 * A Runnable that casts its target to MainActivity before choosing by kind, so the target must be
 * a MainActivity for every kind. Kind 9 ends the loading animation, kind 10 re-checks the network,
 * and any other kind does nothing.
 */
package app.planner.ui;

import android.view.View;

import com.lanveria.tpm.planner.MainActivity;

/**
 * A group of small tasks, picked by number.
 */
public final class LoadingOrNetworkTask implements Runnable {
    public final int kind;
    public final Object target;

    public LoadingOrNetworkTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) target;
        switch (kind) {
            case 9:
                // The loading animation ended: the status area goes when loading is off.
                activity.loadingAnimating = false;
                // Checked after the animation flag is cleared, so if loading became visible again
                // while the animation ran, the swipe area stays shown.
                if (!activity.loadingVisible) {
                    activity.binding.includedStatus.swipeRefresh.setVisibility(View.GONE);
                }
                return;
            case 10:
                // A network became available.
                activity.checkNetwork();
                return;
        }
    }
}
