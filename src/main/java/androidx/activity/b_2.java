package androidx.activity;

import com.lanveria.tpm.planner.MainActivity;

import app.planner.ui.StatusDrawableCallback;

/**
 * A group of small tasks, picked by number.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (a) {
            case 14:
                // A network was lost.
                ((MainActivity) b).checkNetwork();
                return;
            case 15:
                // The compat status icon's animation ended: play it again.
                ((StatusDrawableCallback) b).statusView.animatedVectorDrawable.start();
                return;
        }
    }
}
