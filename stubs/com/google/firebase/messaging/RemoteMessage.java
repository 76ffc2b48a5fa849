// Stand-in for Firebase's RemoteMessage: a push message over the bundle it came in.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

/**
 * Has no getData or getNotification, which in Firebase build these from the bundle.
 */
public final class RemoteMessage {
    /** The raw message. */
    public final Bundle bundle;
    /** Its notification, made from the bundle on first use. */
    public Notification notification;
    /** Its data, made from the bundle on first use. */
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            title = params.getString("title");
            body = params.getString("body");
        }
    }
}
