/*
 * Abstract binding that keeps the root ConstraintLayout as a field and declares zero observable
 * fields to the data binding base.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OfflineBindingBase extends ViewDataBinding {
      public final ConstraintLayout rootLayout;

      public OfflineBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout) {
            super(bindingComponent, root, 0);
            this.rootLayout = rootLayout;
      }
}
