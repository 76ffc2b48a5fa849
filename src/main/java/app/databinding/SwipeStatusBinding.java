/*
 * Declares the abstract binding for a swipe-to-refresh layout, keeping its StatusView and
 * SwipeRefreshLayout; the constructor passes zero observed local fields and stores both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanveria.tpm.planner.StatusView;

public abstract class SwipeStatusBinding extends ViewDataBinding {
    public final StatusView statusView;
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeStatusBinding(
        Object bindingComponent,
        View root,
        StatusView statusView,
        SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, 0);

        this.statusView = statusView;
        this.swipeRefresh = swipeRefresh;
    }
}
