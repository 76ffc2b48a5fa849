/*
 * Binds the main screen layout. The public constructor maps the root view's tree into nine slots,
 * and the private one casts those slots into the base class's view fields, links each of the four
 * included child bindings back to this one and marks everything dirty. After that, the three
 * overridden methods only manage this binding's own dirty flag and pass the same call on to each
 * child, since the layout itself binds no values. Flag reads and writes in those methods happen
 * under this object's lock, while the calls to the children happen outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanveria.tpm.planner.R;

/**
 * Binding for the main layout. It owns four included child bindings and forwards execute,
 * pending-check and invalidate calls to each of them.
 */
public final class MainActivityBindingImpl extends MainActivityBinding {
      /**
       * Sized for the nine slots passed to mapBindings. Only index 1, the content root, lists
       * includes, and the static block fills it.
       */
      public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
      /**
       * Maps a view id to its slot index for views that are kept but have no expressions. It is
       * filled by the static block before any instance is built.
       */
      public static final SparseIntArray sViewsWithIds;
      /**
       * A non-zero value means a pass is pending. Every overridden method touches it only while
       * holding this object's lock.
       */
      public long dirtyFlags;
 
      public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Nine slots are filled. The content root is at 1, the four includes are at 2 to 5
            // (from sIncludes), and the plain id views are at 6 to 8 (from sViewsWithIds).
            this(ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds), bindingComponent, root);
      }

      private MainActivityBindingImpl(Object[] bindings, DataBindingComponent bindingComponent, View root) {
            // Each cast reads a fixed slot index set up in the static block. Moving an index there
            // means changing the matching cast here.
            super(bindingComponent, root, (DrawerLayout)bindings[0], (SwipeStatusBinding)bindings[5], (ConstraintLayout)bindings[1], (NavigationView)bindings[6], (OfflineBindingBase)bindings[2], (OutdatedBindingBase)bindings[3], (Toolbar)bindings[7], (UnavailableBindingBase)bindings[4], (WebView)bindings[8]);
            // All bits are set until invalidateAll narrows the flag to 16 below.
            this.dirtyFlags = -1L;
           // The mapping tag is no longer needed once the view is bound.
           this.drawerLayout.setTag((Object)null);
           // Linking each child back to this binding routes the child's rebind requests through
           // this binding.
           ViewDataBinding binding = this.includedStatus;
           if (binding != null) {
                 binding.mContainingBinding = this;
           }

           this.contentRoot.setTag((Object)null);
           binding = this.includedOffline;
           if (binding != null) {
                 binding.mContainingBinding = this;
           }

           binding = this.includedOutdated;
           if (binding != null) {
                 binding.mContainingBinding = this;
           }

           binding = this.includedUnavailable;
           if (binding != null) {
                 binding.mContainingBinding = this;
           }

           // Stores this binding on the root view so it can be looked up from the view later.
           root.setTag(R.id.dataBinding, this);
           // Runs last, so the children are already linked to this binding when invalidateAll
           // reaches them and requests a rebind.
           this.invalidateAll();
      }

      @Override
      public final void executeBindings() {
            synchronized (this) {
                  // This binding has no expressions of its own. Clearing its flag and flushing the
                  // children is the whole pass.
                  this.dirtyFlags = 0L;
            }

            // Runs outside the lock, so no child's pass holds this binding's monitor. The children
            // are flushed in a fixed order, with status last.
            this.includedOffline.executePendingBindings();
            this.includedOutdated.executePendingBindings();
            this.includedUnavailable.executePendingBindings();
            this.includedStatus.executePendingBindings();
      }

      @Override
      public final boolean hasPendingBindings() {
            synchronized (this) {
                  // Pending if this binding is dirty or any child is.
                  if (this.dirtyFlags != 0L) {
                        return true;
                  }
            }

            // The children are asked in turn, and the first pending one ends the check, so later
            // children are not queried.
            if (this.includedOffline.hasPendingBindings()) {
                  return true;
            }
            if (this.includedOutdated.hasPendingBindings()) {
                  return true;
            }
            if (this.includedUnavailable.hasPendingBindings()) {
                  return true;
            }
            if (this.includedStatus.hasPendingBindings()) {
                  return true;
            }
            return false;
      }

      @Override
      public final void invalidateAll() {
            synchronized (this) {
                  // 16 is the only bit this binding sets. Any non-zero value counts as pending.
                  this.dirtyFlags = 16L;
            }

            // Every child is marked dirty too, so the next pass rebinds the included layouts and
            // not only this binding.
            this.includedOffline.invalidateAll();
            this.includedOutdated.invalidateAll();
            this.includedUnavailable.invalidateAll();
            this.includedStatus.invalidateAll();
            // Called after the children are invalidated, so one scheduled pass covers them all.
            this.requestRebind();
      }

      static {
            // Index 1 is the content root that holds the four includes. Layout names, slot indexes
            // and layout ids pair up by position: offline is 2, outdated is 3, unavailable is 4
            // and loading is 5.
            sIncludes.layouts[1] = new String[]{"offline", "outdated", "unavailable", "loading"};
            sIncludes.indexes[1] = new int[]{2, 3, 4, 5};
            sIncludes.layoutIds[1] = new int[]{R.layout.offline, R.layout.outdated, R.layout.unavailable, R.layout.loading};
            sViewsWithIds = new SparseIntArray();
            // These views have ids but no binding expressions. They get slots 6 to 8, after the
            // includes.
            sViewsWithIds.put(R.id.navigationView, 6);
            sViewsWithIds.put(R.id.toolbar, 7);
            sViewsWithIds.put(R.id.webview, 8);
      }
}
