/*
 * Binds a layout with a single root. The public constructor maps its views into a two-slot array,
 * and the private one passes slot 0 to the base as the root layout, clears that layout's tag, tags
 * the root with this binding and marks it dirty. The dirtyFlags field, guarded by the instance
 * lock, is 1 after invalidateAll and 0 after executeBindings, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanveria.tpm.planner.R;

public final class OfflineBinding extends OfflineBindingBase {
      public static final SparseIntArray sViewsWithIds = new SparseIntArray();
      public long dirtyFlags;
 
      public OfflineBinding(DataBindingComponent bindingComponent, View root) {
            // Two slots: slot 0 holds the root layout and slot 1 holds buttonRefreshOffline, as
            // listed in sViewsWithIds.
            this(ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds), bindingComponent, root);
      }

      private OfflineBinding(Object[] bindings, DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, (ConstraintLayout)bindings[0]);
            this.dirtyFlags = -1L;
           Button refreshButton = (Button)bindings[1];
           this.rootLayout.setTag((Object)null);
           root.setTag(R.id.dataBinding, this);
           // Construction ends with a rebind already requested.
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
            sViewsWithIds.put(R.id.buttonRefreshOffline, 1);
      }
}
