package app.compat;

import androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks;

/**
 * Deferred value assignment.
 */
public final class DeferredAssignment implements Runnable {
      /**
       * Target object.
       */
      public final LifecycleCheckCallbacks target;
      /**
       * Value to set to member.
       */
      public final Object value;

      /**
       * Assignment constructor.
       *
       * @param target Target object.
       * @param value  Value to set to member.
       */
      public DeferredAssignment(LifecycleCheckCallbacks target, Object value) {
            this.target = target;
            this.value = value;
      }

      @Override
      public final void run() {
            // The assignment happens only when run, on whatever thread runs it. A null value is
            // stored as is.
            this.target.currentlyRecreatingActivity = this.value;
      }
}
