/*
 * A Runnable with two kinds. Kind 14 re-checks the network on a MainActivity, and kind 15 restarts
 * the animated vector drawable of a StatusDrawableCallback's status view. NetworkIconOrTimingTask
 * uses the same numbers for different actions, so a kind only has meaning within its own class.
 */
package app.planner.ui;

import com.lanveria.tpm.planner.MainActivity;

/**
 * A group of small tasks, picked by number.
 */
public final class NetworkOrCompatIconTask implements Runnable {
    public final int kind;
    public final Object target;

    public NetworkOrCompatIconTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                // A network was lost.
                ((MainActivity) target).checkNetwork();
                return;
            case 15:
                // The compat status icon's animation ended: play it again.
                ((StatusDrawableCallback) target).statusView.animatedVectorDrawable.start();
                return;
        }
    }
}
