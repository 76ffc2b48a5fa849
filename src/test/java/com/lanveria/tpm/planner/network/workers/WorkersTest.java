/*
 * Runs the app's workers through WorkManager under Robolectric against a local PlannerBackend
 * server. It covers the version check, the login-then-token chain, logout and a token that is kept
 * until it can be sent. setUp fixes the device ID and WebView version that end up in what the
 * backend records, then starts the backend with a minimum version, and tearDown stops it. run
 * enqueues a request, and await pumps the main looper until that request's LiveData reports a
 * finished state.
 */
package com.lanveria.tpm.planner.network.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import backend.PlannerBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanveria.tpm.planner.json.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The workers, enqueued through the work manager as the app does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    /**
     * The ANDROID_ID set in setUp; the backend's logins, tokens and devices maps are keyed by it.
     */
    private static final String DEVICE = "device-1";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("tpp", Context.MODE_PRIVATE);
    /**
     * Always reports STARTED and ignores observers added to it, so await can observe LiveData
     * without an activity.
     */
    private final Lifecycle started = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return State.STARTED;
        }
    };
    private PlannerBackend backend;

    @Before
    public void setUp() throws Exception {
        // The workers read this ID, so everything they send is recorded under DEVICE.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0";
        // This WebView version, 120.0, reappears in the expected device info.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // The minimum equals the app version used in deviceInfo, so the version check passes;
        // restarting with 2023.3.0.3 makes it fail.
        backend = PlannerBackend.start("2023.3.0.2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void checkAppVersionAgainstTheMinimum() throws Exception {
        WorkInfo upToDate = run(checkAppVersionWork());
        assertEquals(WorkInfo.State.SUCCEEDED, upToDate.state);
        assertEquals(true, upToDate.outputData.values.get("isUpToDate"));

        restart("2023.3.0.3");
        WorkInfo outdated = run(checkAppVersionWork());
        assertEquals(WorkInfo.State.FAILED, outdated.state);
        // The failed work carries the backend's 426 status in its output data.
        assertEquals(426, outdated.outputData.values.get("httpStatusCode"));
    }

    @Test
    public void unexpectedVersionBodyCountsAsUpToDate() throws Exception {
        // Replaces the backend's handler with one that answers the version endpoint with an array
        // where a boolean belongs; the worker still succeeds and reports up to date.
        backend.server.removeContext("/tpm/mobile/planner/");
        backend.server.createContext("/tpm/mobile/planner/appVersion", exchange -> {
            byte[] body = "{\"upToDate\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        WorkInfo info = run(checkAppVersionWork());
        assertEquals(WorkInfo.State.SUCCEEDED, info.state);
        assertEquals(true, info.outputData.values.get("isUpToDate"));
    }

    @Test
    public void loginChainSendsUserDeviceAndStoredToken() throws Exception {
        prefs.edit().putString("fcm", "stored-token").apply();
        OneTimeWorkRequest login = PostLoginWorker.createPostLoginWork(7, 42);
        // With a null token the worker sends the one stored under fcm, as the last assertion
        // shows.
        OneTimeWorkRequest token = UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, null);
        // Chained with then, the token request runs only after the login request has finished.
        WorkManager.getInstance(context).beginWith(List.of(login)).then(List.of(token)).enqueue();
        assertEquals(WorkInfo.State.SUCCEEDED, await(login).state);
        assertEquals(WorkInfo.State.SUCCEEDED, await(token).state);

        JsonObject sent = backend.logins.get(DEVICE);
        assertEquals(7, sent.get("userId").getAsLong());
        assertEquals(42, sent.get("companyId").getAsLong());
        // The backend records the version string 2023.3.0.2 under languageId.
        assertEquals("2023.3.0.2", sent.get("languageId").getAsString());
        assertEquals(deviceInfo(), sent.get("deviceInfo"));
        assertEquals("stored-token", backend.tokens.get(DEVICE));
    }

    @Test
    public void logoutSendsTheDeviceAndFailsWithoutBackend() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run(new OneTimeWorkRequest.Builder(PostLogoutWorker.class).build()).state);
        assertEquals(deviceInfo(), backend.devices.get(DEVICE));

        // With the server stopped the same worker fails and puts an error message in its output.
        backend.stop();
        WorkInfo failed = run(new OneTimeWorkRequest.Builder(PostLogoutWorker.class).build());
        assertEquals(WorkInfo.State.FAILED, failed.state);
        assertNotNull(failed.outputData.values.get("errorMessage"));
    }

    @Test
    public void tokenStaysPendingUntilSent() throws Exception {
        // While the send fails, the new token is kept under fcmNotTransmittedToken; after a
        // successful send that entry is reset to an empty string.
        backend.stop();
        assertEquals(WorkInfo.State.FAILED, run(UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, "new-token")).state);
        assertEquals("new-token", prefs.getString("fcmNotTransmittedToken", null));

        restart("2023.3.0.2");
        assertEquals(WorkInfo.State.SUCCEEDED, run(UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, "new-token")).state);
        assertEquals("new-token", backend.tokens.get(DEVICE));
        assertEquals("", prefs.getString("fcmNotTransmittedToken", null));
    }

    private static WorkRequest checkAppVersionWork() {
        return new OneTimeWorkRequest.Builder(CheckAppVersionWorker.class).build();
    }

    /**
     * The device info the workers must send: model, OS name and release, manufacturer, app
     * version, the WebView version from setUp and false.
     */
    private static JsonObject deviceInfo() {
        return new Gson().toJsonTree(new DeviceInfo(Build.MODEL, "Android", Build.VERSION.RELEASE,
                Build.MANUFACTURER, "2023.3.0.2", "120.0", false)).getAsJsonObject();
    }

    private void restart(String minimumVersion) throws Exception {
        backend.stop();
        backend = PlannerBackend.start(minimumVersion);
    }

    private WorkInfo run(WorkRequest work) throws InterruptedException {
        WorkManager.getInstance(context).enqueue(List.of(work));
        return await(work);
    }

    /** The work's info once it has finished, delivered to a started owner. */
    private WorkInfo await(WorkRequest work) throws InterruptedException {
        // A one-element array lets the observer lambda store the latest info.
        WorkInfo[] last = new WorkInfo[1];
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(work.id).observe(() -> started, info -> last[0] = info);
        // Loops with no time limit until a finished state arrives; idling the main looper delivers
        // LiveData updates, and the short sleep gives the work time to run.
        while (last[0] == null || !last[0].state.isFinished()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return last[0];
    }
}
