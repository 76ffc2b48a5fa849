/*
 * Concrete binding for the swipe status layout with no expressions: it maps two slots, tags the
 * root with this binding and marks itself dirty, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.StatusView;

public final class SwipeStatusBindingImpl extends SwipeStatusBinding  {

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public SwipeStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SwipeStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so swipeRefresh is the root view itself; slot 1 is the view with the
        // loading id, held as statusView.
        super(bindingComponent, root, (StatusView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
        );

        // Only the root's tag is cleared; the StatusView's tag is left as it is.
        this.swipeRefresh.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 1);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
