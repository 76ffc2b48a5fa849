package com.lanveria.tpm.planner.network.workers;

import a8.c_2;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.info.AppInfo;

import app.net.DeviceUtils;

import com.lanveria.tpm.planner.json.UpdateRegistrationTokenRequest;

import h2.k_2;

import java.util.concurrent.TimeUnit;

import s1.i_2;
import s1.m_2;

public class UpdateFcmTokenWorker extends Worker {
    private static final String TAG = "UpdateFcmTokenWorker";

    public UpdateFcmTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * When the check on token passes, the token saved under "fcm" in preferences "tpp" is used
     * instead, defaulting to "".
     */
    public static i_2 createUpdateFcmTokenWork(Context context, String token) {
        if(c_2.d(token)) {
            final var sharedPreferences = context.getSharedPreferences("tpp", Context.MODE_PRIVATE);
            token = sharedPreferences.getString("fcm", "");
        }

        // The "TOKEN" key must match the one read in doWork.
        final var data = new Data.Builder()
                .putString("TOKEN", token)
                .build();
        final m_2.a_2 builder = new i_2.a_2(UpdateFcmTokenWorker.class);
        builder.b.j = DeviceUtils.createDefaultConfig();
        builder.c.add(TAG);
        builder.b.e = data;
        return (i_2) builder.a();
    }

    @NonNull
    @Override
    public Result doWork() {
        final var token = getInputData().getString("TOKEN");
        final var appVersion = AppInfo.getVersionName(AppInfo.getPackageInfo(getApplicationContext()));
        o8.c_2 body = null;
        // A null input falls back to the stored "fcm" value, defaulting to "".
        var regToken = token == null ? getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE).getString("fcm", "") : token;

        final var emitFcm = new n6.i_2().g(new UpdateRegistrationTokenRequest(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), DeviceUtils.getDeviceInfo(getApplicationContext()), appVersion, regToken));
        try {
            body = new o8.c_2(emitFcm);
        } catch (o8.b_2 e) {
            e.printStackTrace();
        }

        final var success = new k_2<o8.c_2>();
        final var request = new UpdateFcmTokenRequest(body, success, success);

        // Marked as not transmitted before sending, so an interrupted run leaves a record; apply
        // writes asynchronously.
        getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE)
                .edit()
                .putString("fcmNotTransmittedToken", token)
                .apply();

        final var queue = h2.m_2.a(getApplicationContext());
        queue.a(request);
        queue.c();

        try {
            success.get(100, TimeUnit.SECONDS);

            // Cleared only after the response arrives, so a failure or timeout leaves the token
            // marked as pending.
            getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE)
                    .edit()
                    .putString("fcmNotTransmittedToken", "")
                    .apply();

            Log.d(TAG, "Successfully updated token");
            return Result.success();
        } catch (Exception ex) {
            return DeviceUtils.buildErrorResult(ex, TAG, "Failed to update FCM token");
        }
    }
}
