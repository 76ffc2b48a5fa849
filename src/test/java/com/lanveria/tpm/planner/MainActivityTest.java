package com.lanveria.tpm.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanveria.tpm.planner.services.TpFirebaseMessagingService;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import viewmodel.DebugViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String START = "https://login.app.example/webjars/tpw-mobile/";
    static final String TA = "https://login.app.example/webjars/ta-mobile/";

    static ActivityController<MainActivity> controller;

    /** Launches MainActivity with the intent, as the launcher does; the system binds its service. */
    static MainActivity launch(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), new NetworkCapabilities.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, TpFirebaseMessagingService.class), null);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return MainActivity.instance;
    }

    /** Closes the screen, as leaving the app does. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastUrl(MainActivity activity) {
        return shadowOf(activity.binding.webView).getLastLoadedUrl();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The views under the root that show this text. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void networkLossShowsOfflineAndItsReturnReloads() {
        MainActivity activity = launch(launcher());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        Network network = cm.getActiveNetwork();
        NetworkInfo info = cm.getActiveNetworkInfo();
        shadow.setActiveNetworkInfo(null);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        idle();
        assertTrue(shown(activity.binding.includedContent.rootLayout));
        // The offline banner's refresh without network keeps it.
        activity.findViewById(R.id.buttonRefreshOffline).performClick();
        assertTrue(shown(activity.binding.includedContent.rootLayout));

        shadow.setActiveNetworkInfo(info);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        idle();
        WebView webView = activity.binding.webView;
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(shown(activity.binding.includedContent.rootLayout));
        assertTrue(activity.loadingVisible);

        // A swipe down on the status area reloads too.
        View swipe = activity.binding.includedStatus.swipeRefresh;
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        assertEquals(2, shadowOf(webView).getReloadInvocations());
    }

    /** The page's navigation timing, as the WebView returns it to the timing script. */
    static void finishPage(MainActivity activity) {
        activity.webClient.onPageFinished(activity.binding.webView, lastUrl(activity));
        shadowOf(activity.binding.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"{\\\"navigationStart\\\":1000,\\\"domComplete\\\":1850,\\\"loadEventEnd\\\":2100}\"");
    }

    @Test
    public void pageLoadRecordsTimingsAndClosesTheMask() {
        MainActivity activity = launch(launcher());
        finishPage(activity);
        assertEquals(850, activity.webClient.viewModel.timingStats.domReadyMs);
        assertEquals(1100, activity.webClient.viewModel.timingStats.pageReadyMs);
        // The front end's page keeps the mask for its init, at most 100 s.
        assertTrue(activity.loadingVisible);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertFalse(activity.loadingVisible);

        activity.loadUrl("http://10.0.2.2:4200", "Localhost");
        finishPage(activity);
        assertFalse(activity.loadingVisible);
    }

    @Test
    public void loadErrorFallsBackOnceThenShowsUnavailable() {
        MainActivity activity = launch(launcher());
        activity.openTarget(3);
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(TA));
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", null, null);
        activity.webClient.onReceivedHttpError(activity.binding.webView, request, response);
        assertEquals(START, lastUrl(activity));
        assertFalse(shown(activity.binding.includedFooter.rootLayout));
        activity.webClient.onReceivedHttpError(activity.binding.webView, request, response);
        assertTrue(shown(activity.binding.includedFooter.rootLayout));
        assertEquals("HTTP ERROR 503 (Service Unavailable)",
                activity.binding.includedFooter.statusView.binding.statusErrorText.getText().toString());
    }

    @Test
    public void backClosesDrawerThenStepsBackThenLeaves() {
        MainActivity activity = launch(launcher());
        activity.binding.drawerLayout.openDrawer(Gravity.START);
        activity.onBackPressed();
        assertFalse(shown(activity.binding.navigationView));

        FrontendMessagesTest.post(activity, "placeChangeRequest", "tphdtp://TpwMobile/home");
        FrontendMessagesTest.post(activity, "placeChangeRequest", "tphdtp://TpwMobile/home/details");
        activity.onBackPressed();
        idle();
        assertTrue(shadowOf(activity.binding.webView).getLastEvaluatedJavascript().contains("tphdtp://TpwMobile/home\""));

        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.openTarget(3);
        activity.onBackPressed();
        assertEquals(START, lastUrl(activity));
    }

    @Test
    public void volumeKeysShowTheDebugGuiWhoseDrawerRuns() {
        MainActivity activity = launch(launcher());
        assertFalse(shown(activity.binding.toolbar));
        for (int key : DebugViewModel.KEY_SEQUENCE) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertTrue(shown(activity.binding.toolbar));
        assertTrue(find(activity.binding.contentRoot.getRootView(), "Debug mode enabled") != null);

        View drawer = activity.binding.navigationView;
        String[][] pages = {{"Login", "https://login.app.example/login/"}, {"TPW mobile", START}, {"Time and attendance", TA},
                {"Allocation", "https://login.app.example/webjars/alloc-mobile/"}, {"Component showcase", "https://components.app.example/#/mobile/home"},
                {"Localhost", "http://10.0.2.2:4200"}, {"Post message test page", "file:///android_res/raw/msgtest_index.html"},
                {"Expired SSL", "https://expired.badssl.com/"}, {"HTTP 503", "https://httpstat.us/503/"}};
        for (String[] page : pages) {
            find(drawer, page[0]).performClick();
            assertEquals(page[1], lastUrl(activity));
            assertEquals("Planner: " + page[0], activity.getTitle().toString());
        }
        find(drawer, "Offline").performClick();
        assertTrue(shown(activity.binding.includedContent.rootLayout));
        find(drawer, "Outdated").performClick();
        assertTrue(shown(activity.binding.includedHeader.rootLayout));
        find(drawer, "Unavailable").performClick();
        assertTrue(shown(activity.binding.includedFooter.rootLayout));
        find(drawer, "Loading").performClick();
        assertTrue(activity.loadingVisible);

        Class<?>[] screens = {MessageHistoryActivity.class, PostMessageActivity.class, LicenseActivity.class};
        String[] entries = {"Message history", "Post message", "Licenses"};
        for (int i = 0; i < 3; i++) {
            find(drawer, entries[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
        }
        find(drawer, "Alert").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        find(drawer, "Debug GUI").performClick();
        assertFalse(shown(activity.binding.toolbar));
    }

    @Test
    public void launchIntentLinkOutdatedButtonAndStoredLocale() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Locale", "de").commit();
        MainActivity activity = launch(launcher().putExtra("mobileActionLink", "tphdtp://TaMobile/tasks/7"));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(TA, lastUrl(activity));
        assertEquals("tphdtp://TaMobile/tasks/7", activity.pendingShowEvent.getPayload());

        activity.setOutdatedVisible(true);
        activity.binding.includedHeader.refreshButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.lanveria.tpm.planner"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
