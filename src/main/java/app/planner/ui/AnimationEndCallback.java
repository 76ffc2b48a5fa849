/*
 * Reacts to the end of a platform animated drawable by posting a follow-up task with kind 14 to
 * the status icon's message queue, so the task runs on a later pass of the UI thread, not inside
 * the callback.
 */
package app.planner.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.lanveria.tpm.planner.StatusView;

public final class AnimationEndCallback extends Animatable2.AnimationCallback {
    public final StatusView statusView;

    public AnimationEndCallback(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        this.statusView.binding.statusIcon.post(new NetworkIconOrTimingTask(14, this));
    }
}
