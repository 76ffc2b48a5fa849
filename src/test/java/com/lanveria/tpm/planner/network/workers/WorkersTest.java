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

import s1.i_2;
import s1.k_2;
import s1.m_2;
import t1.d0_2;

/** The workers, enqueued through the work manager as the app does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    private static final String DEVICE = "device-1";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("tpp", Context.MODE_PRIVATE);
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
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        backend = PlannerBackend.start("2023.3.0.2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void checkAppVersionAgainstTheMinimum() throws Exception {
        k_2 upToDate = run(checkAppVersionWork());
        assertEquals(k_2.a_2.SUCCEEDED, upToDate.b);
        assertEquals(true, upToDate.c.a.get("isUpToDate"));

        restart("2023.3.0.3");
        k_2 outdated = run(checkAppVersionWork());
        assertEquals(k_2.a_2.FAILED, outdated.b);
        assertEquals(426, outdated.c.a.get("httpStatusCode"));
    }

    @Test
    public void unexpectedVersionBodyCountsAsUpToDate() throws Exception {
        backend.server.removeContext("/tpm/mobile/planner/");
        backend.server.createContext("/tpm/mobile/planner/appVersion", exchange -> {
            byte[] body = "{\"upToDate\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        k_2 info = run(checkAppVersionWork());
        assertEquals(k_2.a_2.SUCCEEDED, info.b);
        assertEquals(true, info.c.a.get("isUpToDate"));
    }

    @Test
    public void loginChainSendsUserDeviceAndStoredToken() throws Exception {
        prefs.edit().putString("fcm", "stored-token").apply();
        i_2 login = PostLoginWorker.createPostLoginWork(7, 42);
        i_2 token = UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, null);
        d0_2.d(context).a(List.of(login)).N(List.of(token)).K();
        assertEquals(k_2.a_2.SUCCEEDED, await(login).b);
        assertEquals(k_2.a_2.SUCCEEDED, await(token).b);

        JsonObject sent = backend.logins.get(DEVICE);
        assertEquals(7, sent.get("userId").getAsLong());
        assertEquals(42, sent.get("companyId").getAsLong());
        assertEquals("2023.3.0.2", sent.get("languageId").getAsString());
        assertEquals(deviceInfo(), sent.get("deviceInfo"));
        assertEquals("stored-token", backend.tokens.get(DEVICE));
    }

    @Test
    public void logoutSendsTheDeviceAndFailsWithoutBackend() throws Exception {
        assertEquals(k_2.a_2.SUCCEEDED, run(new i_2.a_2(PostLogoutWorker.class).a()).b);
        assertEquals(deviceInfo(), backend.devices.get(DEVICE));

        backend.stop();
        k_2 failed = run(new i_2.a_2(PostLogoutWorker.class).a());
        assertEquals(k_2.a_2.FAILED, failed.b);
        assertNotNull(failed.c.a.get("errorMessage"));
    }

    @Test
    public void tokenStaysPendingUntilSent() throws Exception {
        backend.stop();
        assertEquals(k_2.a_2.FAILED, run(UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, "new-token")).b);
        assertEquals("new-token", prefs.getString("fcmNotTransmittedToken", null));

        restart("2023.3.0.2");
        assertEquals(k_2.a_2.SUCCEEDED, run(UpdateFcmTokenWorker.createUpdateFcmTokenWork(context, "new-token")).b);
        assertEquals("new-token", backend.tokens.get(DEVICE));
        assertEquals("", prefs.getString("fcmNotTransmittedToken", null));
    }

    private static m_2 checkAppVersionWork() {
        return new i_2.a_2(CheckAppVersionWorker.class).a();
    }

    private static JsonObject deviceInfo() {
        return new Gson().toJsonTree(new DeviceInfo(Build.MODEL, "Android", Build.VERSION.RELEASE,
                Build.MANUFACTURER, "2023.3.0.2", "120.0", false)).getAsJsonObject();
    }

    private void restart(String minimumVersion) throws Exception {
        backend.stop();
        backend = PlannerBackend.start(minimumVersion);
    }

    private k_2 run(m_2 work) throws InterruptedException {
        d0_2.d(context).c(List.of(work));
        return await(work);
    }

    /** The work's info once it has finished, delivered to a started owner. */
    private k_2 await(m_2 work) throws InterruptedException {
        k_2[] last = new k_2[1];
        d0_2.d(context).e(work.a).d(() -> started, info -> last[0] = info);
        while (last[0] == null || !last[0].b.e()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return last[0];
    }
}
