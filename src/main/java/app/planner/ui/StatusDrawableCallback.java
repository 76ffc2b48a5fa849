/*
 * The Animatable2Compat counterpart of AnimationEndCallback: when the drawable finishes, it posts
 * a task with kind 15 to the status icon's queue, without calling the superclass method.
 */
package app.planner.ui;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.lanveria.tpm.planner.StatusView;

public final class StatusDrawableCallback extends Animatable2Compat.AnimationCallback {
    public final StatusView statusView;

    public StatusDrawableCallback(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.statusView.binding.statusIcon.post(new NetworkOrCompatIconTask(15, this));
    }
}
