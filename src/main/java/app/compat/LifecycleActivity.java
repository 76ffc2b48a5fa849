package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

/**
 * Base class for activities that expose a {@link LifecycleRegistry}.
 *
 * <p>Implements {@link LifecycleOwner} interface, so your subclasses can
 * directly register observers to listen to Activity's lifecycle callbacks.
 */
public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

      public final LifecycleRegistry lifecycleRegistry;

      public LifecycleActivity() {
            new androidx.collection.SimpleArrayMap<>();
            // Created in the constructor, so getLifecycle never returns null, even before
            // onCreate.
            this.lifecycleRegistry = new LifecycleRegistry(this);
      }

      @Override
      @SuppressLint("RestrictedApi")
      public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Runs after super.onCreate. From here on, lifecycle events are reported to the
            // registry.
            ReportFragment.injectIfNeededIn(this);
      }

      @Override
      public void onSaveInstanceState(final Bundle outState) {
            final LifecycleRegistry registry = this.lifecycleRegistry;
            // Both checks throw off the main thread. Moving to CREATED before the state is saved
            // lets observers see the drop before onSaveInstanceState returns.
            registry.enforceMainThreadIfNeeded("markState");
            final Lifecycle.State state = Lifecycle.State.CREATED;
            registry.enforceMainThreadIfNeeded("setCurrentState");
            registry.moveToState(state);

            super.onSaveInstanceState(outState);
      }

      /**
       * Offers the event to the decor view first, then dispatches it through this component.
       */
      @Override
      public boolean dispatchKeyEvent(final KeyEvent event) {
            final View decor = getWindow().getDecorView();
            // The short-circuit means the fallback runs only when the decor view exists and does
            // not consume the event.
            return decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event) ||
                      KeyEventDispatcher.dispatchKeyEvent(this, decor, this, event);
      }

      /**
       * Offers the event to the decor view first, then falls back to the default handling.
       */
      @Override
      public final boolean dispatchKeyShortcutEvent(final KeyEvent event) {
            final View v = getWindow().getDecorView();
            // The default handling runs only if the decor path returns false or there is no decor
            // view.
            return v != null && KeyEventDispatcher.dispatchBeforeHierarchy(v, event) ||
                      super.dispatchKeyShortcutEvent(event);
      }

      /**
       * Dispatches the event with the default {@link Activity} handling.
       */
      @Override
      public final boolean superDispatchKeyEvent(final KeyEvent event) {
            // Goes straight to the Activity implementation, skipping the override above, so
            // calling it cannot re-enter that override.
            return super.dispatchKeyEvent(event);
      }

      /**
       * Returns the lifecycle of the component.
       *
       * @return lifecycleRegistry {@link LifecycleRegistry}
       */
      @Override
      public LifecycleRegistry getLifecycle() {
            return this.lifecycleRegistry;
      }
}
