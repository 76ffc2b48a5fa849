package app.planner.ui;

import android.graphics.drawable.Drawable;

import com.lanveria.tpm.planner.StatusView;

import q1.c_2;

public final class StatusDrawableCallback extends c_2 {
    public final StatusView statusView;

    public StatusDrawableCallback(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void a(Drawable drawable) {
        // The work is posted to the icon view and runs later, not inside this callback.
        this.statusView.binding.statusIcon.post(new NetworkOrCompatIconTask(15, this));
    }
}
