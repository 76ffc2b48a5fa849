/*
 * Binds a loading-status layout that may span several root views. The constructor maps the views
 * under every root into one nine-slot array, passes five of them to the base class as typed
 * fields, tags each root with this binding and marks the binding dirty. The dirtyFlags field,
 * guarded by the instance lock, tracks pending work: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0 without setting any view values, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanveria.tpm.planner.R;

public final class LoadingBinding extends LoadingBindingBase {
      /**
       * Maps each view id to its slot in the bindings array; the static block fills slots 1 to 8,
       * and slot 0 holds the root layout.
       */
      public static final SparseIntArray sViewsWithIds = new SparseIntArray();
      public long dirtyFlags;
 
      public LoadingBinding(DataBindingComponent bindingComponent, View[] roots) {
            this(mapRoots(bindingComponent, roots), bindingComponent, roots);
      }

      private LoadingBinding(Object[] bindings, DataBindingComponent bindingComponent, View[] roots) {
            // Slots follow sViewsWithIds: loading_animation_status is 3, so it becomes the status
            // icon, and textViewLoading is 7, so it becomes loadingText; roots[0] is the binding's
            // root view.
            super(bindingComponent, roots[0], (AppCompatImageView)bindings[3], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6]);
            this.dirtyFlags = -1L;
           FrameLayout bottomConstraint = (FrameLayout)bindings[8];
           FrameLayout topConstraint = (FrameLayout)bindings[1];
           AppCompatImageView logo = (AppCompatImageView)bindings[2];
           ((ConstraintLayout)bindings[0]).setTag((Object)null);
           int count = roots.length;

           for(int i = 0; i < count; ++i) {
                 // Tags every root under the dataBinding id, so this binding can be looked up from
                 // any of them.
                 roots[i].setTag(R.id.dataBinding, this);
           }

           this.invalidateAll();
      }

      /**
       * Collects the bound views of all root views into one array.
       */
      private static Object[] mapRoots(DataBindingComponent bindingComponent, View[] roots) {
            SparseIntArray viewsWithIds = sViewsWithIds;
            // One slot for each index from 0 to 8, and every root is mapped into this same shared
            // array.
            Object[] bindings = new Object[9];

            for(int i = 0; i < roots.length; ++i) {
                 ViewDataBinding.mapBindings(bindingComponent, roots[i], bindings, (ViewDataBinding.IncludedLayouts)null, viewsWithIds, true);
            }

            return bindings;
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
            sViewsWithIds.put(R.id.statusViewTopConstraint, 1);
            sViewsWithIds.put(R.id.tp_logo, 2);
            sViewsWithIds.put(R.id.loading_animation_status, 3);
            sViewsWithIds.put(R.id.textViewStatus, 4);
            sViewsWithIds.put(R.id.textViewStatus2, 5);
            sViewsWithIds.put(R.id.textViewStatusError, 6);
            sViewsWithIds.put(R.id.textViewLoading, 7);
            sViewsWithIds.put(R.id.offlineBottomConstraint, 8);
      }
}
