/*
 * Forwards every swipe-to-refresh gesture to MainActivity.refresh with a null argument. The stored
 * kind is never read, so all instances behave the same.
 */
package app.planner.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanveria.tpm.planner.MainActivity;

/**
 * The main screen's swipe refresh (kind 5): reloads the page, or shows the offline banner without
 * network.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final MainActivity activity;

    public SwipeRefreshListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refresh(null);
    }
}
