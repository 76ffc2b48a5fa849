// Stand-in for AndroidX core's API 26 notification manager helper (the channel id inlined).
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationManagerApi26 {
    private NotificationManagerApi26() {
    }

    /** The app's default channel, "#default", or null when it does not exist. */
    public static NotificationChannel getDefaultChannel(NotificationManager nm) {
        return nm.getNotificationChannel("#default");
    }
}
