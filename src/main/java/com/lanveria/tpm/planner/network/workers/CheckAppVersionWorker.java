package com.lanveria.tpm.planner.network.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.net.DeviceUtils;

import com.lanveria.tpm.planner.json.UpToDateResponse;

import h2.k_2;
import h2.m_2;

import java.util.concurrent.TimeUnit;

import n6.r_2;

import o8.c_2;

public class CheckAppVersionWorker extends Worker {
    private static final String TAG = "CheckAppVersionWorker";

    public CheckAppVersionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * A Worker runs doWork on a background thread, so blocking on the response here is allowed.
     */
    @NonNull
    @Override
    public Result doWork() {
        final var success = new k_2<c_2>();
        final var request = new CheckAppVersionRequest(success, success);
        final var queue = m_2.a(getApplicationContext());
        queue.a(request);
        queue.c();

        try {
            // Waits at most 100 seconds; a timeout or failure lands in the outer catch and becomes
            // the error result.
            final var resultJson = success.get(100, TimeUnit.SECONDS);
            // Defaults to true, so a body that fails to parse still reports the app as up to date.
            boolean isUpToDate = true;

            try {
                final var response = UpToDateResponse.parse(resultJson.toString());
                isUpToDate = response.upToDate;
            } catch (r_2 e) {
                Log.w(TAG, "Could not check app version due to invalid response body.");
            }

            // Observers of this work read the outcome under the "isUpToDate" key.
            var data = new Data.Builder().putBoolean("isUpToDate", isUpToDate).build();
            if (isUpToDate) {
                Log.d(TAG, "App is up-to-date 2023.3.0.2");
            } else {
                Log.w(TAG, "App is outdated 2023.3.0.2");
            }
            return Result.success(data);
        } catch (Exception ex) {
            return DeviceUtils.buildErrorResult(ex, TAG, "Failed to check app version");
        }
    }
}
