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

import h2.k_2;
import h2.m_2;

import java.util.concurrent.TimeUnit;

import n6.i_2;

import o8.b_2;
import o8.c_2;

public class PostLogoutWorker extends Worker {
    private static final String TAG = "PostLogoutWorker";

    public PostLogoutWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final var success = new k_2<c_2>();
        final var appVersion = AppInfo.getVersionName(AppInfo.getPackageInfo(getApplicationContext()));
        // Logout sends device id, device info and app version, but no user or customer id.
        final var logoutReq = new i_2().g(new LogoutRequest(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), DeviceUtils.getDeviceInfo(getApplicationContext()), appVersion));
        // A conversion failure is only printed; the request then carries a null body.
        c_2 body = null;
        try {
            body = new c_2(logoutReq);
        } catch (b_2 e) {
            e.printStackTrace();
        }

        final var request = new PostLogoutRequest(body, success, success);
        final var queue = m_2.a(getApplicationContext());
        queue.a(request);
        queue.c();

        try {
            // Waits up to 100 seconds; any failure or timeout becomes the error result instead of
            // success.
            success.get(100, TimeUnit.SECONDS);
            Log.d(TAG, "Successfully logged out");
            return Result.success();
        } catch (Exception ex) {
            return DeviceUtils.buildErrorResult(ex, TAG, "Failed to logout");
        }
    }
}
