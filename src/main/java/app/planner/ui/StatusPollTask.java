/*
 * A self-rescheduling runnable: each run shows a random loading text and posts itself on the
 * status view's handler again 5000 ms later, so the text changes every five seconds until the
 * handler drops it.
 */
package app.planner.ui;

import com.lanveria.tpm.planner.StatusView;

public final class StatusPollTask implements Runnable {
    public final StatusView statusView;

    public StatusPollTask(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void run() {
        StatusView statusView = this.statusView;
        statusView.showRandomLoadingText();
        statusView.handler.postDelayed(this, 5000L);
    }
}
