package com.lanveria.tpm.planner;

import static com.lanveria.tpm.planner.MainActivityTest.START;
import static com.lanveria.tpm.planner.MainActivityTest.idle;
import static com.lanveria.tpm.planner.MainActivityTest.lastUrl;
import static com.lanveria.tpm.planner.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.PlannerBackend;
import webbridge.WebViewBridge;

/**
 * The start (the README runs it): MainActivity launched with the launcher intent, with the backend
 * stand-in running; it prints what the screen shows. The stand-in asks for version 2024.1, above
 * this app's, so the version check ends with the outdated banner.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        PlannerBackend backend = PlannerBackend.start("2024.1");
        try {
            MainActivity activity = MainActivityTest.launch(MainActivityTest.launcher());
            WebView webView = activity.binding.webView;
            System.out.println("Title:   " + activity.getTitle());
            System.out.println("WebView: " + lastUrl(activity));
            assertTrue(activity.loadingVisible);
            View outdated = activity.binding.includedHeader.rootLayout;
            for (int i = 0; i < 200 && !shown(outdated); i++) {
                Thread.sleep(50);
                idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            String[] names = {"loading", "offline", "outdated", "unavailable"};
            View[] banners = {activity.binding.includedStatus.swipeRefresh, activity.binding.includedContent.rootLayout,
                    outdated, activity.binding.includedFooter.rootLayout};
            for (int i = 0; i < banners.length; i++) {
                System.out.println("Banner:  " + names[i] + (shown(banners[i]) ? " shown" : " hidden"));
            }
            boolean prompt = activity.z_3.a.n.E("IgnoreBatteryOptimizationModal") != null;
            System.out.println("Dialog:  battery optimization prompt " + (prompt ? "shown" : "not shown"));

            assertEquals("Planner: TPW mobile", activity.getTitle().toString());
            assertEquals(START, lastUrl(activity));
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(shadowOf(webView).getJavascriptInterface("PlannerApp") instanceof WebViewBridge);
            Application app = RuntimeEnvironment.getApplication();
            assertEquals(webView.getSettings().getUserAgentString(),
                    app.getSharedPreferences("tpp", 0).getString("UserAgent", null));
            assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity));
            assertTrue(shown(outdated));
            assertTrue(prompt);
        } finally {
            backend.stop();
            MainActivityTest.controller.pause().stop().destroy();
        }
    }
}
