/*
 * Handles Firebase Cloud Messaging events for the app. The current registration token is kept in
 * memory and in the "tpp" shared preferences. onCreate restores the stored token, asks Firebase
 * for the current one and creates the two notification channels. updateFcmToken filters out empty
 * or repeated tokens and schedules a server update only when an already known token changes.
 * onMessageReceived flattens the notification text and data pairs into one Bundle, then either
 * posts it as a tphdtp URI event on the EventBus for a resumed MainActivity, or shows it as a
 * system notification whose tap intent carries the same extras.
 */
package com.lanveria.tpm.planner.services;

import org.apache.commons.lang3.StringUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.TokenRunnable;

import webbridge.TphdtpUri;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanveria.tpm.planner.MainActivity;
import com.lanveria.tpm.planner.R;
import com.lanveria.tpm.planner.events.TphdtpEvent;
import com.lanveria.tpm.planner.json.TPHDTP;
import com.lanveria.tpm.planner.network.workers.UpdateFcmTokenWorker;

import notifications.NotificationHelper;

import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

import callbacks.TokenCallback;

import androidx.collection.ArrayMap;

import com.google.firebase.FirebaseApp;

import util.UrlUtils;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class TpFirebaseMessagingService extends FirebaseMessagingService {

    public static final int DEFAULT_ID = 0;
    /**
     * Holds the last accepted token. It is null until a token arrives, and every new value is
     * compared against it to filter out repeats.
     */
    public String fcmToken = null;

    @Override
    public final void onCreate() {
        super.onCreate();

        Log.d("TpFirebaseMessagingService", "FCM Service created");

        // Mode 0 is MODE_PRIVATE. The empty default makes updateFcmToken ignore the call on a
        // first run, because empty values are rejected.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("tpp", 0);
        updateFcmToken(prefs.getString("fcm", ""), "preferences");

        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        // Request the current FCM token and hand it to this service
        FirebaseInstanceIdInternal instanceId = messaging.iid;
        Task tokenTask;
        // If an instance-ID provider exists, its token task is used directly. Otherwise a
        // TokenRunnable on Firebase's init executor completes the TaskCompletionSource, so both
        // branches give one Task for the same success listener.
        if (instanceId != null) {
            tokenTask = instanceId.getTokenTask();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new TokenRunnable(messaging, 8, source));
            tokenTask = source.getTask();
        }
        tokenTask.addOnSuccessListener(new TokenCallback(6, this));

        // "#default" is the channel id used for the system notifications built in
        // onMessageReceived.
        NotificationHelper.createChannel(getApplicationContext(),
                "#default",
                getString(R.string.channel_transport_execution),
                getString(R.string.channel_transport_execution_description),
                NotificationManager.IMPORTANCE_HIGH);

        NotificationHelper.createChannel(getApplicationContext(),
                "#inapptoasts",
                getString(R.string.channel_in_app_notifications),
                getString(R.string.channel_in_app_notifications_description),
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    @Override
    public final void onNewToken(String token) {
        updateFcmToken(token, "FCM update");
    }

    public final void updateFcmToken(String value, String updatedFrom) {
        // Empty values and repeats of the current token are ignored, so the same token arriving
        // from preferences and then from Firebase is stored only once.
        boolean shouldUpdateToken = StringUtils.isNotEmpty(value) && !StringUtils.equals(fcmToken, value);
        if (shouldUpdateToken) {
            // An empty previous token means this is the first value this service instance has
            // seen. It is stored and logged but not sent anywhere. For example, with "A" stored
            // and onNewToken later delivering "B", the first call sets A silently and B is treated
            // as a change that queues the worker.
            boolean wasTokenInitialized = StringUtils.isEmpty(fcmToken);
            fcmToken = value;
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("tpp",0);
            prefs.edit().putString("fcm", fcmToken).apply();

            if (wasTokenInitialized) {
                Log.i( "TpFirebaseMessagingService", String.format("FCM token initialization triggered by %s.", updatedFrom));
            } else {
                Log.i( "TpFirebaseMessagingService", String.format("FCM token change triggered by %s.", updatedFrom));
                final WorkRequest updateFcmTokenWork = UpdateFcmTokenWorker.createUpdateFcmTokenWork(getApplicationContext(), value);
                // Pending work under the UpdateFcmTokenWorker tag is cancelled before the new
                // request is enqueued, so an earlier queued update under that tag does not also
                // run.
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("UpdateFcmTokenWorker");
                WorkManager.getInstance(getApplicationContext()).enqueue(Collections.singletonList(updateFcmTokenWork));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("TpFirebaseMessagingService", "FCM Service destroyed");
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {

        // msg collects everything forwarded downstream: the notification title and body under
        // "title" and "message", plus each non-empty data pair.
        Bundle msg = new Bundle();
        RemoteMessage.Notification notification = message.notification;
        Bundle data = message.bundle;

        // If the message's notification has not been parsed yet, one is built from the raw bundle
        // when NotificationParams recognises notification keys in it. It is then cached on the
        // message.
        if (notification == null && NotificationParams.isNotification(data)) {
            notification = new RemoteMessage.Notification(new NotificationParams(data));
            message.notification = notification;
        }

        if (notification != null) {
            msg.putString("title", notification.title);
            msg.putString("message", notification.body);
        }
        // When the data map is not built yet, it is derived from the raw bundle. Only String
        // values are kept, and FCM's reserved keys are dropped: those starting with google. or
        // gcm., plus from, message_type and collapse_key.
        if (message.data == null) {
            ArrayMap<String, String> dataMap = new ArrayMap();
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            message.data = dataMap;

        }

        // Data pairs are copied after the notification text, so a data key named title or message
        // overrides it.
        for (Map.Entry<String, String> entry : message.data.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value)) {
                msg.putString(key, value);
            }
        }

        MainActivity activity = MainActivity.instance;

        // In-app delivery needs MainActivity to exist, be resumed and have a non-empty current
        // module that is not one of its login targets. In every other case the message becomes a
        // system notification.
        boolean isMainActivityResumed = activity != null && activity.resumed;
        boolean shouldHandlePushNotificationInMainActivity = activity != null && StringUtils.isNotEmpty(activity.currentModule) && !Arrays.asList(MainActivity.loginTargets).contains(activity.currentModule);
        String mobileActionLink = Uri.decode(msg.getString("mobileActionLink"));
        String actionType = msg.getString("groupId");

        // Adds the groupId as actionType, choosing & or ? by whether the link already has a query.
        // For example, link x/y with groupId G becomes x/y?actionType=G, while x/y?a=1 becomes
        // x/y?a=1&actionType=G.
        if (StringUtils.isNotEmpty(mobileActionLink) && StringUtils.isNotEmpty(actionType)) {
            msg.putString("mobileActionLink", (mobileActionLink.contains("?")
                    ? UrlUtils.newBuilder(mobileActionLink).append("&actionType=")
                    : UrlUtils.newBuilder(mobileActionLink).append("?actionType="))
                    .append(Uri.encode(actionType)).toString());
        }

        if (isMainActivityResumed && shouldHandlePushNotificationInMainActivity) {
            MainActivity mainActivity = MainActivity.instance;
            mainActivity.setIntent(null);

            Context context = mainActivity.getApplicationContext();
            // Stays true when no NotificationManager is found or a check throws. It turns false
            // when app notifications are disabled, or, on O and later, when the default channel
            // has IMPORTANCE_NONE; that value becomes the silent parameter.
            boolean appNotificationsEnabled = true;
            try {
                NotificationManager nm = context.getSystemService(NotificationManager.class);
                if (nm != null) {
                    if (nm.areNotificationsEnabled()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel defaultChannel = NotificationManagerCompat.Api26Impl.getDefaultChannel(nm);
                            appNotificationsEnabled = defaultChannel == null || defaultChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                        }
                    } else {
                        appNotificationsEnabled = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme("tphdtp");
            uriBuilder.authority(mainActivity.currentModule);
            uriBuilder.path("/");

            boolean hideNotification = !appNotificationsEnabled;
            uriBuilder.appendQueryParameter("silent", String.valueOf(hideNotification));

            for (final String key : msg.keySet()) {
                if (StringUtils.isNotEmpty(key)) {
                    final String value = msg.getString(key);
                    if (StringUtils.isNotEmpty(value)) {
                        uriBuilder.appendQueryParameter(key, value);
                    }
                }
            }

            String strTPHDTP = uriBuilder.build().toString();
            try {

                // The string is parsed again through TphdtpUri and wrapped as a pushNotification
                // TPHDTP. Any failure here is only logged, and the message is not shown as a
                // notification either.
                TphdtpUri parsed = TphdtpUri.parse(strTPHDTP);
                TPHDTP tphdtp = new TPHDTP("pushNotification", parsed.toString());

                EventBus.getDefault().post(new TphdtpEvent(tphdtp, tphdtp.getPayload(), false, false));

            } catch (Exception e) {
                Log.e("MainActivity", "Failed to handle push notification. " + e.getMessage());
                if (mainActivity.debugViewModel.debugEnabled)
                    e.printStackTrace();
            }

        } else {
            Context context = getApplicationContext();
            try {
                // Pre-incrementing the shared counter gives each notification its own id. The same
                // id is the PendingIntent request code, so FLAG_UPDATE_CURRENT does not overwrite
                // the extras of another notification's intent.
                int newId = ++NotificationHelper.notificationId;
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "#default");
                // small icon drawable resource
                builder.notification.icon = 2131165751;
                builder.setAutoCancel(true);

                // limitCharSequenceLength caps the length of long texts, and a missing title or
                // message stays null.
                builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(msg.getString("title"));
                builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(msg.getString("message"));

                builder.color = context.getResources().getColor(R.color.colorGreyscale6, null);
                // 1 is PRIORITY_HIGH, which applies before Android O. From O on, the "#default"
                // channel's importance governs instead.
                builder.priority = 1;

                // The launcher intent carries every msg extra, so the activity can read the push
                // payload when the user taps, and FLAG_IMMUTABLE keeps those extras fixed.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.putExtras(msg);
                builder.contentIntent = PendingIntent.getActivity(context, newId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                new NotificationManagerCompat(context).notify(newId, builder.build());

            } catch (Exception ex) {
                // Any failure while building or posting the notification is only printed, and the
                // message is dropped.
                ex.printStackTrace();
            }
        }
    }
}
