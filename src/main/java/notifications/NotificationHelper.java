/*
 * Registers a notification channel with the given id, name, description and importance through
 * NotificationManager. It also keeps a static notification id counter that starts at 0. The
 * platform accepts re-creating a channel whose id already exists and then only updates its name
 * and description.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification channels and the running id of the app's notifications.
 */
public final class NotificationHelper {
    public static int notificationId = 0;

    private NotificationHelper() {
    }

    public static void createChannel(Context context, String id, String name, String description, int importance) {
        // NotificationChannel exists only from API 26 on.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
