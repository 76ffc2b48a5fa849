/*
 * Abstract binding holding the root ConstraintLayout and the StatusView from mapped slots 0 and 1,
 * and declaring zero observable fields to the data binding base.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanveria.tpm.planner.StatusView;

public abstract class UnavailableBindingBase extends ViewDataBinding {
      public final ConstraintLayout rootLayout;
      public final StatusView statusView;

      public UnavailableBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout, StatusView statusView) {
            super(bindingComponent, root, 0);
            this.rootLayout = rootLayout;
            this.statusView = statusView;
      }
}
