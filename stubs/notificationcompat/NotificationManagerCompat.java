// Stand-in for AndroidX core's NotificationManagerCompat: posts through the platform manager.
package notificationcompat;

import android.app.Notification;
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
}
