/*
 * Asks the server in the background whether this app build is current and reports the answer as
 * output data under isUpToDate. It blocks on a Volley future for up to 100 seconds. Network errors
 * and timeouts become the shared error result, while a response body that cannot be parsed counts
 * as up to date.
 */
package com.lanveria.tpm.planner.network.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.net.DeviceUtils;

import com.lanveria.tpm.planner.json.UpToDateResponse;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

import com.google.gson.JsonParseException;

import org.json.JSONObject;

public class CheckAppVersionWorker extends Worker {
    private static final String TAG = "CheckAppVersionWorker";

    public CheckAppVersionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // One future serves as both the response listener and the error listener, so get either
        // returns the JSON or throws, and the outer catch handles the throw.
        final var success = RequestFuture.<JSONObject>newFuture();
        final var request = new CheckAppVersionRequest(success, success);
        final var queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.start();

        try {
            final var resultJson = success.get(100, TimeUnit.SECONDS);
            // Starts at true so that an invalid body still gives a successful result that reports
            // up to date.
            boolean isUpToDate = true;

            try {
                final var response = UpToDateResponse.parse(resultJson.toString());
                isUpToDate = response.upToDate;
            } catch (JsonParseException e) {
                Log.w(TAG, "Could not check app version due to invalid response body.");
            }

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
