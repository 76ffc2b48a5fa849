/*
 * Tells the server in the background that this device is logging out, sending the device id,
 * device info and app version as a JSON body. It needs no input data. It blocks for up to 100
 * seconds on one future that receives both the response and the error, and turns any failure or
 * timeout into the shared error result.
 */
package com.lanveria.tpm.planner.network.workers;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.info.AppInfo;

import app.net.DeviceUtils;

import com.lanveria.tpm.planner.json.LogoutRequest;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLogoutWorker extends Worker {
    private static final String TAG = "PostLogoutWorker";

    public PostLogoutWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final var success = RequestFuture.<JSONObject>newFuture();
        final var appVersion = AppInfo.getVersionName(AppInfo.getPackageInfo(getApplicationContext()));
        // The request object is serialized with Gson and parsed again into a JSONObject; if that
        // parse fails, body stays null and the post still goes out.
        final var logoutReq = new Gson().toJson(new LogoutRequest(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), DeviceUtils.getDeviceInfo(getApplicationContext()), appVersion));
        JSONObject body = null;
        try {
            body = new JSONObject(logoutReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final var request = new PostLogoutRequest(body, success, success);
        final var queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.start();

        try {
            // The response content is discarded; reaching the next line only means the server
            // answered without an error.
            success.get(100, TimeUnit.SECONDS);
            Log.d(TAG, "Successfully logged out");
            return Result.success();
        } catch (Exception ex) {
            return DeviceUtils.buildErrorResult(ex, TAG, "Failed to logout");
        }
    }
}
