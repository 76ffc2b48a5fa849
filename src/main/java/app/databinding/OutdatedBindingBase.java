/*
 * Abstract binding holding the refresh button and root ConstraintLayout that the subclass casts
 * from mapped slots 1 and 0; the zero passed to the base means no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OutdatedBindingBase extends ViewDataBinding {
      public final Button refreshButton;
      public final ConstraintLayout rootLayout;

      public OutdatedBindingBase(Object bindingComponent, View root, Button refreshButton, ConstraintLayout rootLayout) {
            super(bindingComponent, root, 0);
            this.refreshButton = refreshButton;
            this.rootLayout = rootLayout;
      }
}
