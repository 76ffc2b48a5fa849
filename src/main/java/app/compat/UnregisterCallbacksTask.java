/*
 * Runnable that removes one fixed lifecycle-callbacks object from a fixed application's activity
 * lifecycle callbacks when run, so the removal can be posted and done later.
 */
package app.compat;

import android.app.Application;

import androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks;

public final class UnregisterCallbacksTask implements Runnable {
      public final Application application;
      public final LifecycleCheckCallbacks callbacks;

      public UnregisterCallbacksTask(Application application, LifecycleCheckCallbacks callbacks) {
            this.application = application;
            this.callbacks = callbacks;
      }

      @Override
      public final void run() {
            this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
      }
}
