/*
 * Sends a login notice for a user and a customer to the server in the background.
 * createPostLoginWork puts both ids into the input data, with the default constraints and a tag.
 * doWork reads the ids back, builds a JSON body that carries the device id, device info and app
 * version, posts it, and waits up to 100 seconds. Only success or failure matters; the response
 * body is never read.
 */
package com.lanveria.tpm.planner.network.workers;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.info.AppInfo;

import app.net.DeviceUtils;

import com.lanveria.tpm.planner.json.LoginRequest;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public class PostLoginWorker extends Worker {
    private static final String TAG = "PostLoginWorker";

    public PostLoginWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static OneTimeWorkRequest createPostLoginWork(long userId, long customerId) {
        final var data = new Data.Builder()
                .putLong("userId", userId)
                .putLong("customerId", customerId)
                .build();
        // The tag equals TAG, so jobs from this factory can be found or cancelled through
        // WorkManager by that tag.
        final WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PostLoginWorker.class);
        builder.workSpec.constraints = DeviceUtils.createDefaultConfig();
        builder.tags.add(TAG);
        builder.workSpec.input = data;
        return (OneTimeWorkRequest) builder.build();
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing id reads as 0, for example when the work was enqueued without
        // createPostLoginWork.
        final var userId = getInputData().getLong("userId", 0);
        final var customerId = getInputData().getLong("customerId", 0);

        final var success = RequestFuture.<JSONObject>newFuture();
        final var appVersion = AppInfo.getVersionName(AppInfo.getPackageInfo(getApplicationContext()));
        // Gson serializes the LoginRequest, and the text is parsed again into a JSONObject, the
        // body type the request takes. If that parse fails, body stays null and the request is
        // still sent.
        final var loginReq = new Gson().toJson(new LoginRequest(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), DeviceUtils.getDeviceInfo(getApplicationContext()), appVersion, userId, customerId));
        JSONObject body = null;
        try {
            body = new JSONObject(loginReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final var request = new PostLoginRequest(body, success, success);
        final var queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.start();

        try {
            success.get(100, TimeUnit.SECONDS);
            return Result.success();
        } catch (Exception ex) {
            return DeviceUtils.buildErrorResult(ex, TAG, "Failed to login");
        }
    }
}
