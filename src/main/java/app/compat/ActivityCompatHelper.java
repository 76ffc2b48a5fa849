package app.compat;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Helper for accessing features in {@link android.app.Activity}.
 */
public final class ActivityCompatHelper extends androidx.core.content.ContextCompat {
      public static final int DEFAULT_REQUEST_CODE = 0;

      public interface SharedElementsReadyListener {
            void onSharedElementsReady2();
      }

      public static final class ActivityStartHelper {

            /**
             * Calls {@link Activity#finishAffinity()}.
             */
            public static void finishTaskAffinity(Activity activity) {
                  // Finishes this activity and the activities below it in the task that share its
                  // affinity.
                  activity.finishAffinity();
            }

            /**
             * Start activity for result with {@link Bundle}.
             */
            public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode,
                                                     Bundle options) {
                  // A negative request code behaves like a plain start and no result is delivered.
                  activity.startActivityForResult(intent, requestCode, options);
            }

            /**
             * Start intent sender for result with {@link Bundle}.
             */
            public static void startIntentSenderForResultCompat(Activity activity, IntentSender intent,
                                                         int requestCode, Intent fillInIntent, int flagsMask,
                                                         int flagsValues, int extraFlags,
                                                         Bundle options) throws IntentSender.SendIntentException {
                  // Throws if the sender has been cancelled and can no longer send.
                  activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues,
                      extraFlags, options);
            }
      }
    /**
     * Helper class to accept requests to grant permissions.
     */
      public static final class PermissionHelper {
            /**
             * Notifies the listener that all shared elements are ready.
             */
            public static void notifySharedElementsReady(Object sharedElementsReadyListener) {
                  ((SharedElementCallback.OnSharedElementsReadyListener)sharedElementsReadyListener)
                      .onSharedElementsReady();
            }

            /**
             * Requests permissions.
             */
            public static void requestPermissions(final Activity activity, final String[] permissions,
                                           final int requestCode) {
                  // The result arrives in onRequestPermissionsResult with the same code. A
                  // negative code is rejected by the platform.
                  activity.requestPermissions(permissions, requestCode);
            }

            /**
             * Gets flag that means whether to show request permission rationale UI.
             *
             * @return {@code true} if rationale UI should be shown, otherwise {@code false}.
             */
            public static boolean needsPermissionRationale(final Activity activity, final String permission) {
                  // Also returns false when the permission was never requested, or when further
                  // prompts were turned off.
                  return activity.shouldShowRequestPermissionRationale(permission);
            }
    }
}
