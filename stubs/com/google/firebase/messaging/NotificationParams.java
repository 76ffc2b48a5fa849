// Stand-in for Firebase's NotificationParams: the notification fields ("gcm.n." keys) of a message.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private static final String PREFIX = "gcm.n.";

    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the bundle carries notification fields. */
    public static boolean isNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            // Any gcm.n. key counts here; Firebase checks that the gcm.n.e flag is "1".
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /** The notification field of this name. */
    public String getString(String name) {
        return bundle.getString(PREFIX + name);
    }
}
