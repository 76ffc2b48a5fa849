package androidx.appcompat.widget;

import android.view.View;

import com.lanveria.tpm.planner.MainActivity;

/**
 * A group of small tasks, picked by number.
 */
public final class e1_2 implements Runnable {
    public final int a;
    public final Object b;

    public e1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) b;
        switch (a) {
            case 9:
                // The loading animation ended: the status area goes when loading is off.
                activity.loadingAnimating = false;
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
