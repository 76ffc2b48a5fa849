/*
 * Holds the five typed views of the loading-status layout, which the subclass constructor supplies
 * after view mapping, and declares zero observable fields to the data binding base.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBindingBase extends ViewDataBinding {
      public static final int DEFAULT_FLAG = 0;
      public final TextView loadingText;
      public final AppCompatImageView statusIcon;
      public final TextView statusSubText;
      public final TextView statusText;
      public final TextView statusErrorText;

      /**
       * Parameter order differs from field order: the subclass passes slots 3, 7, 4, 5 and 6 in
       * that order.
       */
      public LoadingBindingBase(Object bindingComponent, View root, AppCompatImageView statusIcon, TextView loadingText, TextView statusText, TextView statusSubText, TextView statusErrorText) {
            super(bindingComponent, root, 0);
            this.statusIcon = statusIcon;
            this.loadingText = loadingText;
            this.statusText = statusText;
            this.statusSubText = statusSubText;
            this.statusErrorText = statusErrorText;
      }
}
