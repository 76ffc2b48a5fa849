package app.compat;

import e.a_2;

/**
 * Deferred value assignment.
 */
public final class DeferredAssignment implements Runnable {
      /**
       * Target object.
       */
      public final a_2 target;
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
      public DeferredAssignment(a_2 target, Object value) {
            this.target = target;
            this.value = value;
      }

      @Override
      public final void run() {
            // The assignment happens only when run, on whatever thread runs it. A null value is
            // stored as is.
            this.target.j = this.value;
      }
}
