/*
 * Concrete alert dialog binding that evaluates no expressions and only tracks whether a rebind is
 * pending. The constructor maps the view tree into eight slots through the id table built in the
 * static block, passes the root, button and icon to the base class, tags the root with this
 * binding and calls invalidateAll. That sets the dirty flag to 1 and requests a rebind, and
 * executeBindings then just resets the flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lanveria.tpm.planner.R;

public final class AlertDialogBindingImpl extends AlertDialogBinding  {

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root sits in slot 0 without an id-table entry; the button1 id maps to slot 7 and the
        // icon id to slot 2.
        super(bindingComponent, root, (LinearLayout) bindings[0]
            , (Button) bindings[7]
            , (ImageView) bindings[2]
        );

        final TextView alertTitle = (TextView) bindings[3];
        final LinearLayout titleTemplate = (LinearLayout) bindings[1];
        final FrameLayout contentPanel = (FrameLayout) bindings[4];
        final ImageView imageView = (ImageView) bindings[5];
        final TextView message = (TextView) bindings[6];

        ((LinearLayout) bindings[0]).setTag(null);

        // Tagging the root under R.id.dataBinding lets the binding be found again from that view.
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
        sViewsWithIds.put(R.id.title_template, 1);
        sViewsWithIds.put(android.R.id.icon, 2);
        sViewsWithIds.put(R.id.alertTitle, 3);
        sViewsWithIds.put(R.id.contentPanel, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(android.R.id.message, 6);
        sViewsWithIds.put(android.R.id.button1, 7);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
