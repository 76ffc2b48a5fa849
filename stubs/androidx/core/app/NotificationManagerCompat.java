// Stand-in for AndroidX core's NotificationManagerCompat: posts through the platform manager; its API 26 helper (the channel id inlined).
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final NotificationManager manager;

    public NotificationManagerCompat(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }

    public void notify(int id, Notification notification) {
        manager.notify(null, id, notification);
    }

    public static final class Api26Impl {
        private Api26Impl() {
        }

        /** The app's default channel, "#default", or null when it does not exist. */
        public static NotificationChannel getDefaultChannel(NotificationManager nm) {
            return nm.getNotificationChannel("#default");
        }
    }
}
