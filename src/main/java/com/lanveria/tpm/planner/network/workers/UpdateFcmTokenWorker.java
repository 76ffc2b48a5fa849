/*
 * Sends the device's push registration token to the server in the background.
 * createUpdateFcmTokenWork puts the given token into the input data, or the one saved under fcm in
 * the tpp preferences when none is given. doWork posts the token with the device id, device info
 * and app version. The fcmNotTransmittedToken key in the same preferences marks a pending token:
 * it is written before sending and reset to an empty string only after the server confirms.
 */
package com.lanveria.tpm.planner.network.workers;

import org.apache.commons.lang3.StringUtils;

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

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public class UpdateFcmTokenWorker extends Worker {
    private static final String TAG = "UpdateFcmTokenWorker";

    public UpdateFcmTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static OneTimeWorkRequest createUpdateFcmTokenWork(Context context, String token) {
        // A null or empty token falls back to the stored fcm value, which is itself empty if
        // nothing was ever saved.
        if(StringUtils.isEmpty(token)) {
            final var sharedPreferences = context.getSharedPreferences("tpp", Context.MODE_PRIVATE);
            token = sharedPreferences.getString("fcm", "");
        }

        final var data = new Data.Builder()
                .putString("TOKEN", token)
                .build();
        final WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateFcmTokenWorker.class);
        builder.workSpec.constraints = DeviceUtils.createDefaultConfig();
        builder.tags.add(TAG);
        builder.workSpec.input = data;
        return (OneTimeWorkRequest) builder.build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final var token = getInputData().getString("TOKEN");
        final var appVersion = AppInfo.getVersionName(AppInfo.getPackageInfo(getApplicationContext()));
        JSONObject body = null;
        // When the TOKEN input is missing, the token is read from preferences again, so work built
        // without the factory still sends the saved token; an empty-string input is kept as it is.
        var regToken = token == null ? getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE).getString("fcm", "") : token;

        final var emitFcm = new Gson().toJson(new UpdateRegistrationTokenRequest(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), DeviceUtils.getDeviceInfo(getApplicationContext()), appVersion, regToken));
        try {
            body = new JSONObject(emitFcm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final var success = RequestFuture.<JSONObject>newFuture();
        final var request = new UpdateFcmTokenRequest(body, success, success);

        // The pending marker stores the raw input token, not regToken. It is written before the
        // request is queued, so it keeps its value after a failure, a timeout or a stopped
        // process.
        getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE)
                .edit()
                .putString("fcmNotTransmittedToken", token)
                .apply();

        final var queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.start();

        try {
            success.get(100, TimeUnit.SECONDS);

            // Cleared only after get returns without throwing; on the error path the marker keeps
            // its value.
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
