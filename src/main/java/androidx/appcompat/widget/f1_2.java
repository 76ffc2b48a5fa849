package androidx.appcompat.widget;

import app.planner.ui.AnimationEndCallback;

/**
 * A group of small tasks, picked by number.
 */
public final class f1_2 implements Runnable {
    public final int a;
    public final Object b;

    public f1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (a) {
            case 14:
                // The status icon's animation ended: play it again.
                ((AnimationEndCallback) b).statusView.animatedDrawable.start();
                return;
        }
    }
}
