/*
 * Binds a layout with a single root and a refresh button. The public constructor maps the views
 * into a two-slot array, and the private one passes the button and the root layout to the base,
 * clears the layout's tag, tags the root with this binding and marks it dirty. The dirtyFlags
 * field, guarded by the instance lock, becomes 1 after invalidateAll and 0 after executeBindings,
 * and hasPendingBindings returns true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanveria.tpm.planner.R;

public final class OutdatedBinding extends OutdatedBindingBase {
      public static final SparseIntArray sViewsWithIds = new SparseIntArray();
      public long dirtyFlags;
 
      public OutdatedBinding(DataBindingComponent bindingComponent, View root) {
            // Two slots: slot 0 is the root layout, and slot 1 is buttonRefreshOutdated, which the
            // base stores as refreshButton.
            this(ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds), bindingComponent, root);
      }

      private OutdatedBinding(Object[] bindings, DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, (Button)bindings[1], (ConstraintLayout)bindings[0]);
            this.dirtyFlags = -1L;
           this.rootLayout.setTag((Object)null);
           root.setTag(R.id.dataBinding, this);
           this.invalidateAll();
      }

      @Override
      public final void executeBindings() {
            synchronized (this) {
                  this.dirtyFlags = 0L;
            }
      }

      @Override
      public final boolean hasPendingBindings() {
            synchronized (this) {
                  if (this.dirtyFlags != 0L) {
                        return true;
                  }
                  return false;
            }
      }

      @Override
      public final void invalidateAll() {
            synchronized (this) {
                  this.dirtyFlags = 1L;
            }

            this.requestRebind();
      }

      static {
            sViewsWithIds.put(R.id.buttonRefreshOutdated, 1);
      }
}
