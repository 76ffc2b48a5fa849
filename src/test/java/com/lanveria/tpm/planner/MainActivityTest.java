/*
 * Holds the launch harness that every test class in this package reuses, plus the activity-level
 * tests. launch prepares the simulated device: wifi with internet, a fixed Android ID, a WebView
 * package version and a resolvable messaging-service bind. It then runs MainActivity through its
 * full lifecycle and keeps the controller in a static field that each class's @After destroys.
 * Tests drive network callbacks, WebViewClient callbacks, back presses, key events and clicks, and
 * read results from the shadowed WebView and the activity's binding. launch returns whatever
 * MainActivity.instance holds after setup.
 */
package com.lanveria.tpm.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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

    /** Launches MainActivity as the launcher does, on a device online by wifi that binds services. */
    static MainActivity launch(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network internet capability over wifi, so the app starts online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), new NetworkCapabilities.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        PackageInfo webView = new PackageInfo();
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Lets the bind to the messaging service resolve, with a null binder. StartTest checks
        // that the activity ends up among the bound connections.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, TpFirebaseMessagingService.class), null);
        // setup takes the activity through create, start, resume and visible. idle then flushes
        // work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return MainActivity.instance;
    }

    /**
     * The package's own launcher intent, so tests start the activity as the home screen would.
     * Callers add extras to it.
     */
    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Runs every task already due on the main looper without advancing the clock; delayed work
     * needs idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastUrl(MainActivity activity) {
        return shadowOf(activity.binding.webView).getLastLoadedUrl();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The page finishes; the WebView returns its navigation timing to the timing script. */
    static void finishPage(MainActivity activity) {
        // onPageFinished evaluates the timing script, and its callback gets JSON wrapped as a JSON
        // string. The values are start 1000, DOM complete 1850 and load end 2100, which give 850
        // and 1100 ms.
        activity.webClient.onPageFinished(activity.binding.webView, lastUrl(activity));
        shadowOf(activity.binding.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"{\\\"navigationStart\\\":1000,\\\"domComplete\\\":1850,\\\"loadEventEnd\\\":2100}\"");
    }

    /** Clicks the views under the root that show this text; whether there was one. */
    static boolean click(View root, String text) {
        // Depth-first search. A matching TextView is clicked and not searched further; otherwise
        // every child is visited and every match is clicked, not just the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return true;
        }
        boolean found = false;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found |= click(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void networkLossShowsOfflineAndItsReturnReloads() {
        MainActivity activity = launch(launcher());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        Network network = cm.getActiveNetwork();
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Both the active info and the callback change, so the refresh button pressed below still
        // finds no network and the banner stays up.
        shadow.setActiveNetworkInfo(null);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        idle();
        View offline = activity.binding.includedOffline.rootLayout;
        assertTrue(shown(offline));
        activity.findViewById(R.id.buttonRefreshOffline).performClick();
        assertTrue(shown(offline));

        // Restoring the info and firing onAvailable reloads the page once, hides the offline
        // banner and shows the loading mask.
        shadow.setActiveNetworkInfo(info);
        shadow.getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        idle();
        assertEquals(1, shadowOf(activity.binding.webView).getReloadInvocations());
        assertFalse(shown(offline));
        assertTrue(activity.loadingVisible);
        View swipe = activity.binding.includedStatus.swipeRefresh;
        // A down at y 0 followed by an up at y 1000 on the swipe view is a pull-to-refresh, which
        // is the second reload.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        assertEquals(2, shadowOf(activity.binding.webView).getReloadInvocations());
    }

    @Test
    public void pageLoadRecordsTimingsAndClosesTheMask() {
        MainActivity activity = launch(launcher());
        finishPage(activity);
        // 850 is domComplete minus navigationStart (1850 - 1000), and 1100 is loadEventEnd minus
        // navigationStart (2100 - 1000), using finishPage's values.
        assertEquals(850, activity.webClient.viewModel.timingStats.domReadyMs);
        assertEquals(1100, activity.webClient.viewModel.timingStats.pageReadyMs);
        // The front end's page keeps the mask for its init, at most 100 s; another page closes it.
        assertTrue(activity.loadingVisible);
        // Advancing the clock by 100 s fires the mask's timeout for the front end's page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertFalse(activity.loadingVisible);
        activity.loadUrl("https://httpstat.us/503/", "HTTP 503");
        finishPage(activity);
        assertFalse(activity.loadingVisible);
    }

    @Test
    public void loadErrorFallsBackOnceThenShowsUnavailable() {
        MainActivity activity = launch(launcher());
        activity.openTarget(3);
        // The proxy returns the module URL from every call it receives, which is enough for a
        // handler that only reads the request's URL.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(TA));
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", null, null);
        // The first 503 falls back to the start page. The second, with the fallback already used,
        // shows the unavailable banner with the code and reason text.
        activity.webClient.onReceivedHttpError(activity.binding.webView, request, response);
        assertEquals(START, lastUrl(activity));
        activity.webClient.onReceivedHttpError(activity.binding.webView, request, response);
        assertTrue(shown(activity.binding.includedUnavailable.rootLayout));
        assertEquals("HTTP ERROR 503 (Service Unavailable)",
                activity.binding.includedUnavailable.statusView.binding.statusErrorText.getText().toString());
    }

    @Test
    public void backClosesDrawerThenStepsBackThenLeaves() {
        MainActivity activity = launch(launcher());
        activity.binding.drawerLayout.openDrawer(Gravity.START);
        // Back first closes an open drawer and does nothing more.
        activity.onBackPressed();
        assertFalse(shown(activity.binding.navigationView));
        FrontendMessagesTest.post(activity, "placeChangeRequest", "tphdtp://TpwMobile/home");
        FrontendMessagesTest.post(activity, "placeChangeRequest", "tphdtp://TpwMobile/home/details");
        // With two places in one module, back posts a show for the previous place into the page.
        activity.onBackPressed();
        idle();
        assertTrue(FrontendMessagesTest.pageScript(activity).contains("\"show\",\"payload\":\"tphdtp://TpwMobile/home\""));
        // With nothing left to step back to, back moves the task to the background.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // After switching the target, back returns the WebView to the start page.
        activity.openTarget(3);
        activity.onBackPressed();
        assertEquals(START, lastUrl(activity));
    }

    @Test
    public void volumeKeysShowTheDebugGuiWhoseDrawerRuns() throws Exception {
        MainActivity activity = launch(launcher());
        // Entering DebugViewModel's key sequence as key-down events enables the debug GUI, which
        // shows the toolbar.
        for (int key : DebugViewModel.KEY_SEQUENCE) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertTrue(shown(activity.binding.toolbar));
        // click reports whether any view in the window had the text, so this checks that the
        // confirmation appeared anywhere on screen.
        assertTrue(click(activity.binding.contentRoot.getRootView(), "Debug mode enabled"));
        View drawer = activity.binding.navigationView;
        // Pairs of drawer label and the URL it must load. The activity title becomes the label
        // after the "Planner: " prefix.
        String[] pages = {"Login", "https://login.app.example/login/", "Allocation", "https://login.app.example/webjars/alloc-mobile/",
                "Post message test page", "file:///android_res/raw/msgtest_index.html", "HTTP 503", "https://httpstat.us/503/"};
        for (int i = 0; i < pages.length; i += 2) {
            click(drawer, pages[i]);
            assertEquals(pages[i + 1], lastUrl(activity));
            assertEquals("Planner: " + pages[i], activity.getTitle().toString());
        }
        // The banner views line up by index with the toggle labels, and each toggle must show its
        // banner.
        View[] banners = {activity.binding.includedOffline.rootLayout, activity.binding.includedOutdated.rootLayout,
                activity.binding.includedUnavailable.rootLayout, activity.binding.includedStatus.swipeRefresh};
        String[] toggles = {"Offline", "Outdated", "Unavailable", "Loading"};
        for (int i = 0; i < 4; i++) {
            click(drawer, toggles[i]);
            assertTrue(shown(banners[i]));
        }
        // Clicking Loading a second time hides the mask again, so that entry flips the state.
        click(drawer, "Loading");
        assertFalse(activity.loadingVisible);
        String[] screens = {"Message history", "Post message", "Licenses"};
        for (String screen : screens) {
            click(drawer, screen);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Each started screen is built and set up from its own intent, proving it can start.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            assertNotNull(Robolectric.buildActivity(type, started).setup().get());
        }
        click(drawer, "Alert");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Debug GUI switches debug mode off and hides the toolbar again.
        click(drawer, "Debug GUI");
        assertFalse(shown(activity.binding.toolbar));
    }

    @Test
    public void launchLinkStoredLocaleAndStoreButton() {
        // The stored locale must be applied at launch; the first locale of the resources'
        // configuration is checked below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Locale", "de").commit();
        // A launch link loads the module's page and keeps the link as the pending show.
        MainActivity activity = launch(launcher().putExtra("mobileActionLink", "tphdtp://TaMobile/tasks/7"));
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(TA, lastUrl(activity));
        assertEquals("tphdtp://TaMobile/tasks/7", activity.pendingShowEvent.getPayload());
        // With the outdated banner showing, its button opens the app's store listing through a
        // market URI.
        activity.setOutdatedVisible(true);
        activity.binding.includedOutdated.refreshButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.lanveria.tpm.planner"), shadowOf(activity).getNextStartedActivity().getData());
        // Resumes with an intent that carries no link extra; the test passes if that path does not
        // throw.
        activity.setIntent(new Intent(activity, MainActivity.class));
        controller.pause().resume();
    }
}
