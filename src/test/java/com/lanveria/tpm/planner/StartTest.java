/*
 * Runs the app start end to end against an in-process PlannerBackend that demands a newer version,
 * then prints and asserts what the user would see. It waits for the outdated banner, then lets two
 * more simulated seconds pass for delayed UI such as the battery optimization prompt. It prints
 * the title, WebView URL, banner visibility, the prompt and any enqueued WorkManager work to
 * standard output. The asserts then pin the first page, JavaScript and bridge setup, the stored
 * user agent and the service binding.
 */
package com.lanveria.tpm.planner;

import static com.lanveria.tpm.planner.MainActivityTest.START;
import static com.lanveria.tpm.planner.MainActivityTest.lastUrl;
import static com.lanveria.tpm.planner.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.work.WorkManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.PlannerBackend;
import webbridge.WebViewBridge;

/**
 * The start (the README runs it): MainActivity launched with the launcher intent, with the backend
 * stand-in running, printing what the screen shows. The stand-in asks for version 2024.1, above
 * this app's, so the version check ends with the outdated banner.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        PlannerBackend backend = PlannerBackend.start("2024.1");
        try {
            MainActivity activity = MainActivityTest.launch(MainActivityTest.launcher());
            View outdated = activity.binding.includedOutdated.rootLayout;
            // await drains the looper on every pass, so the version check's result can post the
            // banner.
            FrontendMessagesTest.await(() -> shown(outdated));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The prompt is looked up by its tag in the activity's fragment manager; null means it
            // was never shown.
            boolean prompt = activity.mFragments.mHost.mFragmentManager.findFragmentByTag("IgnoreBatteryOptimizationModal") != null;
            System.out.println("Title:   " + activity.getTitle() + "\nWebView: " + lastUrl(activity)
                    + "\nBanners: loading " + shown(activity.binding.includedStatus.swipeRefresh)
                    + ", offline " + shown(activity.binding.includedOffline.rootLayout) + ", outdated " + shown(outdated)
                    + ", unavailable " + shown(activity.binding.includedUnavailable.rootLayout)
                    + "\nDialog:  battery optimization prompt " + prompt);
            Application app = RuntimeEnvironment.getApplication();
            WorkManager work = WorkManager.getInstance(app);
            // Prints each enqueued work request's tags with the state the test WorkManager
            // recorded for its id.
            work.works.values().forEach(w -> System.out.println("Work:    " + w.tags + " " + work.states.get(w.id)));

            assertEquals("Planner: TPW mobile", activity.getTitle().toString());
            assertEquals(START, lastUrl(activity));
            WebView webView = activity.binding.webView;
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(shadowOf(webView).getJavascriptInterface("PlannerApp") instanceof WebViewBridge);
            // The WebView's user agent string must also be stored under UserAgent in the tpp
            // preferences.
            assertEquals(webView.getSettings().getUserAgentString(), app.getSharedPreferences("tpp", 0).getString("UserAgent", null));
            assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity));
            assertTrue(shown(outdated));
            assertTrue(prompt);
        } finally {
            backend.stop();
            // The activity is destroyed here because this class has no @After method.
            MainActivityTest.controller.pause().stop().destroy();
        }
    }
}
