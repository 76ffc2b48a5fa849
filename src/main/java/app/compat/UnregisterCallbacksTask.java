package app.compat;

import android.app.Application;

import e.a_2;

/**
 * Unregisters the callbacks from the application when run, so the removal can be queued for later.
 */
public final class UnregisterCallbacksTask implements Runnable {
      public final Application application;
      public final a_2 callbacks;

      public UnregisterCallbacksTask(Application application, a_2 callbacks) {
            this.application = application;
            this.callbacks = callbacks;
      }

      @Override
      public final void run() {
            this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
      }
}
