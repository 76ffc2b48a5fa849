/*
 * Concrete post-message binding with no expressions to evaluate. Construction maps six slots using
 * the id table from the static block, passes four views to the base class, tags the root with this
 * binding and calls invalidateAll. invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings only clears the flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanveria.tpm.planner.R;

public final class PostMessageBindingImpl extends PostMessageBinding  {

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public PostMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PostMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout; slots 3, 4, 5 and 1 are the content, edit text,
        // refresh_history button and toolbar ids.
        super(bindingComponent, root, (ConstraintLayout) bindings[3]
            , (EditText) bindings[4]
            , (FloatingActionButton) bindings[5]
            , (Toolbar) bindings[1]
        );

        final LinearLayout buttonBar = (LinearLayout) bindings[2];

        ((CoordinatorLayout) bindings[0]).setTag(null);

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

    /**
     * Nonzero at first and set to 1 by invalidateAll, so a binding is pending until
     * executeBindings runs.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.buttonBar, 2);
        sViewsWithIds.put(R.id.postMessageContent, 3);
        sViewsWithIds.put(R.id.postMessageEditText, 4);
        sViewsWithIds.put(R.id.refresh_history, 5);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
