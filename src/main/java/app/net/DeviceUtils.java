/*
 * Gathers what backend calls share: a fixed map of JSON request headers, a DeviceInfo snapshot
 * built from Build constants, this app's version and the current WebView package, a work
 * constraint, and a failed work result carrying the error text. Nothing here holds state besides
 * the immutable header map.
 */
package app.net;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import app.info.AppInfo;

import com.android.volley.VolleyError;
import com.lanveria.tpm.planner.json.DeviceInfo;

import java.util.Map;

/**
 * What every backend call shares: headers, device info, work constraints and the error result.
 */
public final class DeviceUtils {
    /** The backend reads the app version for its version check from these headers. */
    private static final Map<String, String> DEFAULT_HEADERS = Map.of(
            "Accept", "application/json",
            "X-App-Version", "2023.3.0.2");

    private DeviceUtils() {
    }

    public static Map<String, String> getDefaultHeaders() {
        return DEFAULT_HEADERS;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        // This can be null, and the WebView version is then passed as null.
        PackageInfo webView = WebView.getCurrentWebViewPackage();
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        // Background restriction is only queried on API 28 (P) and up, where
        // isBackgroundRestricted exists. Older devices report null.
        return new DeviceInfo(Build.MODEL, "Android", Build.VERSION.RELEASE, Build.MANUFACTURER,
                AppInfo.getVersionName(AppInfo.getPackageInfo(context)),
                webView != null ? webView.versionName : null,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? activityManager.isBackgroundRestricted() : null);
    }

    /** Backend calls wait for a network. */
    public static Constraints createDefaultConfig() {
        return new Constraints(true);
    }

    /**
     * A failed result whose output holds "errorMessage" and, when the backend answered with an
     * error status, "httpStatusCode".
     */
    public static ListenableWorker.Result buildErrorResult(Exception ex, String tag, String message) {
        Log.e(tag, message, ex);
        // For message "Upload failed" and exception message "timeout", this stores "Upload failed:
        // timeout". A null exception message prints as "null".
        Data.Builder output = new Data.Builder().putString("errorMessage", message + ": " + ex.getMessage());
        // The status code is added only when the wrapped cause is a VolleyError that got a
        // response. A failure with no response leaves the key out, so readers must treat it as
        // optional.
        if (ex.getCause() instanceof VolleyError && ((VolleyError) ex.getCause()).networkResponse != null) {
            output.putInt("httpStatusCode", ((VolleyError) ex.getCause()).networkResponse.statusCode);
        }
        // A failure result ends the work without a retry.
        return ListenableWorker.Result.failure(output.build());
    }
}
