// Stand-in for Firebase's FirebaseMessaging: hands out a push token it generates once and keeps.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import tasks.StringSource;

public class FirebaseMessaging implements StringSource {
    private static FirebaseMessaging instance;

    /** The instance-id provider, when one is present: none is here, tokens come from this class. */
    public FirebaseInstanceIdInternal iid;
    /** Runs token requests (on the main thread). */
    public final Executor initExecutor = new Handler(Looper.getMainLooper())::post;

    private final FirebaseApp app;
    private final SharedPreferences prefs;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.prefs = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** The token: generated on first use and kept in private preferences. */
    @Override
    public synchronized String blockingGetToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            // A random UUID made and kept on the device, unlike Firebase, which gets its token
            // from its servers.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** The token, fetched on {@link #initExecutor}. */
    @Override
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        initExecutor.execute(new TokenRunnable(this, 8, source));
        return source.getTask();
    }

    /** Drops the kept token: the next request generates a new one. */
    @Override
    public synchronized void deleteToken() {
        // Only clears the stored value and returns nothing; Firebase's deleteToken returns a Task
        // and revokes the token on its servers.
        prefs.edit().remove("token").apply();
    }
}
