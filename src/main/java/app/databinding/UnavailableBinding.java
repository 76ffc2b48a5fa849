/*
 * Binds a layout whose single root holds a status view and a refresh button. The public
 * constructor maps the views into a three-slot array, and the private one passes the root layout
 * and status view to the base, clears the layout's tag, tags the root with this binding and marks
 * it dirty. The dirtyFlags field, guarded by the instance lock, becomes 1 after invalidateAll and
 * 0 after executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.StatusView;

public final class UnavailableBinding extends UnavailableBindingBase {
      /**
       * Assigned in the static block, which class initialization runs before any constructor can
       * read the map.
       */
      public static final SparseIntArray sViewsWithIds;
      public long dirtyFlags;
 
      public UnavailableBinding(DataBindingComponent bindingComponent, View root) {
            // Three slots: slot 0 is the root layout, slot 1 is unavailableStatusView and slot 2
            // is buttonRefreshUnavailable.
            this(ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds), bindingComponent, root);
      }

      private UnavailableBinding(Object[] bindings, DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, (ConstraintLayout)bindings[0], (StatusView)bindings[1]);
            this.dirtyFlags = -1L;
           Button refreshButton = (Button)bindings[2];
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
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.unavailableStatusView, 1);
            sViewsWithIds.put(R.id.buttonRefreshUnavailable, 2);
      }
}
