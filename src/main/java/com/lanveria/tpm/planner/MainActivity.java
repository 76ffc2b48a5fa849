/*
 * Hosts the planner web frontend in one WebView and connects it to native services. Page loads go
 * through loadUrl, which clears the current module and the navigation stack, marks the URL as
 * trusted or not and starts the loading indicator. Messages from the page arrive as EventBus
 * TphdtpEvents, which onMessageEvent logs and hands to handleTphdtpMessage to dispatch by type. A
 * callback registered in onResume and dropped in onPause tracks the network and feeds checkNetwork
 * and setNetworkUnavailable, which share the flags that decide the offline banner and reloads.
 * Version, login, logout and token jobs run as WorkManager requests observed against this
 * activity.
 */
package com.lanveria.tpm.planner;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.lanveria.tpm.planner.events.ToastEvent;
import com.lanveria.tpm.planner.events.TphdtpEvent;
import com.lanveria.tpm.planner.json.LoginCredentials;
import com.lanveria.tpm.planner.json.TPHDTP;
import com.lanveria.tpm.planner.network.workers.CheckAppVersionWorker;
import com.lanveria.tpm.planner.network.workers.PostLoginWorker;
import com.lanveria.tpm.planner.network.workers.PostLogoutWorker;
import com.lanveria.tpm.planner.network.workers.UpdateFcmTokenWorker;
import com.lanveria.tpm.planner.services.TpFirebaseMessagingService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.databinding.MainActivityBinding;
import app.net.DeviceUtils;
import helper.BatteryOptimizationHelper;
import helper.StartupTimer;
import helper.TimerMark;
import locale.LocaleHelper;
import login.CredentialRestoreTask;
import login.LoginWebViewClient;
import login.PasswordRestoreTask;
import login.PlannerWebChromeClient;
import metrics.TimingStats;
import app.planner.ui.IgnoringExceptionHandler;
import app.planner.ui.LoadingOrNetworkTask;
import app.planner.ui.LiveDataObserver;
import app.planner.ui.NetworkIconOrTimingTask;
import app.planner.ui.NetworkOrCompatIconTask;
import app.planner.ui.RefreshClickListener;
import app.planner.ui.StartupTask;
import app.planner.ui.StatusPollTask;
import app.planner.ui.SwipeRefreshListener;
import app.planner.ui.WorkStateObserver;
import util.AppEnums;
import util.UrlUtils;
import viewmodel.DebugViewModel;
import viewmodel.MessageHistory;
import webbridge.JsEvaluationTask;
import webbridge.NavigationStack;
import webbridge.TphdtpUri;
import webbridge.WebViewBridge;

/**
 * The activity is its own ServiceConnection for the messaging service it binds in onCreate and
 * unbinds in onDestroy. It is also the drawer's item listener, although drawer entries are handled
 * by onShow, onToggle, onNavigateTo and setDebugGui.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ServiceConnection {
    /**
     * Set to the newest activity in onCreate and never cleared in this class, so after a recreate
     * it refers to the new activity.
     */
    public static MainActivity instance;
    public static final String[] trustedUrlPrefixes = new String[]{
            "https://login.app.example/",
            "file:///android_res/raw/msgtest_index.html",
            "https://components.app.example/#/mobile/home"
    };
    public static final String[] loginTargets = new String[]{
            "login"};
    private static final String TAG = "MainActivity";
    /**
     * Global JavaScript name of the WebViewBridge. The scripts built in restoreLoginForm reach the
     * bridge as window['PlannerApp'] through this constant, so both sides change together if it is
     * renamed. The literal module name PlannerApp used in handshake and show handling does not
     * follow it.
     */
    private static final String WEBBRIDGE_INTERFACE_NAME = "PlannerApp";
    /**
     * Collects labelled marks during onCreate. The end of onCreate turns them into a per-step
     * report, clears them and restarts the clock.
     */
    public final StartupTimer startupTimer = new StartupTimer();
    /**
     * Most recent supported version reported by application frontend.
     */
    public int handshakeVersion = 1;

    /**
     * Chosen message version.
     */
    public int negotiatedVersion = 1;
    /**
     * False until checkNetwork or setNetworkUnavailable first runs. This lets the first offline
     * detection show the banner even though networkAvailable already starts false.
     */
    public boolean networkStateKnown;
    /**
     * Latest result of checkNetwork. While it is false, refresh does not reload and shows the
     * offline banner instead.
     */
    public boolean networkAvailable;
    /**
     * Transport code written by checkNetwork: 1 when offline, 3 Wi-Fi, 4 Ethernet, 5 VPN, 6
     * cellular and 2 otherwise. It is 0 before any check, and checkNetwork treats 0 as having no
     * previous type, so no change is reported.
     */
    public int networkType;
    // Flag requesting to reload application frontend once network is available again
    public boolean reloadOnNetwork;
    // Persistent flag indicating that network callback is registered and should be unregistered
    public boolean networkCallbackRegistered = false;
    // Flag indicating that activity currently is shown to user
    public boolean resumed = true;
    // Set while a session cookie was seen; triggers the logout work once it is gone
    public boolean logoutPending = false;
    /**
     * When null, showSnackbar attaches snackbars to binding.contentRoot instead.
     */
    public ViewGroup snackbarParent;
    /**
     * Assigned in onCreate. Nearly every method here dereferences it, so none of them can run
     * before setContentView.
     */
    public MainActivityBinding binding;
    /**
     * The same client that is installed on the WebView. loadUrl and refresh reset its timing stats
     * and error tracking, and handleTphdtpMessage ignores every message while it is null.
     */
    public LoginWebViewClient webClient;
    /**
     * Module the frontend reported most recently. loadUrl sets it to null, so until the next init,
     * handleNavigationPayload treats a show for a named module as a module change and opens that
     * module's start page.
     */
    public String currentModule;
    /**
     * A show message waiting for its module to finish loading. deliverPostponedShow re-posts it as
     * an outbound event after the next init, or at once when the module is already current, and
     * then clears it.
     */
    public TPHDTP pendingShowEvent;
    /**
     * Recomputed by every loadUrl from trustedUrlPrefixes.
     */
    public boolean trustedUrl;
    /**
     * The init handler cancels waitMaskTimeoutTask on waitMaskHandler only while this flag is set
     * and both objects exist, and then it clears the flag.
     */
    public boolean waitMaskPending;
    public Handler waitMaskHandler;
    public StartupTask waitMaskTimeoutTask;
    /**
     * Its places list holds the visited frontend places, with the current one last. onBackPressed
     * pops it, placeChangeRequest updates it, and loadUrl and show events clear it.
     */
    public NavigationStack navigationStack;
    /**
     * Obtained through an activity-scoped ViewModelProvider, so the debug flag, the key-sequence
     * progress and the message history survive recreate(), such as the one applyDuckLanguage
     * triggers.
     */
    public DebugViewModel debugViewModel;
    public MessageHistory logViewModel;
    /**
     * Top margin the WebView had before setDebugMode hid the toolbar. It is reapplied to all
     * content layers when the toolbar returns, and stays 0 if the toolbar was never hidden first.
     */
    public int savedTopMargin;

    /**
     * Runs loadingHideTask once each intro or outro animation has had time to play. setLoading
     * creates it lazily.
     */
    public Handler loadingHandler;
    /**
     * Requested state of the loading indicator. setLoading returns early when asked for the state
     * it already has.
     */
    public boolean loadingVisible;
    /**
     * Set whenever setLoading starts an animation. If another toggle arrives while it is set, the
     * running animation is cleared and the queued loadingHideTask removed before the new animation
     * starts.
     */
    public boolean loadingAnimating;
    public LoadingOrNetworkTask loadingHideTask;
    /**
     * Loaded on first use and reused for every later toggle.
     */
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    /**
     * Mirrors whether the unavailable banner is shown. checkNetwork reloads on a transport change
     * only while it is true.
     */
    public boolean networkErrorVisible;
    public String lastPayload;

    /**
     * Callback used to track network state changes.
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        // ConnectivityManager calls these handlers on its own thread. Each one only posts a task,
        // built with a numeric code and this activity, to the UI thread, where the views and the
        // network fields are touched.
        @Override
        public final void onAvailable(Network network) {
            super.onAvailable(network);
            runOnUiThread(new LoadingOrNetworkTask(10, MainActivity.this));
        }

        @Override
        public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
            runOnUiThread(new NetworkIconOrTimingTask(13, MainActivity.this));
        }

        @Override
        public final void onLost(Network network) {
            super.onLost(network);
            runOnUiThread(new NetworkOrCompatIconTask(14, MainActivity.this));
        }
    };

    /**
     * Runs before onCreate, so the wrapped context decides the language of every resource this
     * activity loads. It uses the stored Locale preference, or the device language when none is
     * stored.
     */
    @Override
    public final void attachBaseContext(Context base) {
        String language = Locale.getDefault().getLanguage();
        super.attachBaseContext(LocaleHelper.setLocale(base,
                PreferenceManager.getDefaultSharedPreferences(base).getString("Locale", language)));
    }

    /**
     * Order matters. An open start drawer is closed first. Otherwise a navigation stack with two
     * or more places drops its last entry and asks for the new last one to be shown. Only when
     * there is nothing to pop does the URL decide between minimizing the task and returning to the
     * landing page. Example: places [A, B] becomes [A], and a show for A is posted.
     */
    @Override
    public final void onBackPressed() {
        // Close the drawer, step back in the navigation stack, return to the landing page or minimize the app
        DrawerLayout drawer = binding.drawerLayout;
        View drawerView = drawer.findDrawerWithGravity(Gravity.START);
        // Having no start drawer at all counts as closed.
        if (drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) {
            drawer.closeDrawers();
        } else {
            boolean pageChanged = false;
            LinkedList<TphdtpUri> stack = navigationStack.places;
            // A size above one guarantees that getLast still finds an entry after removeLast.
            if (stack.size() > 1) {
                stack.removeLast();
                pageChanged = true;
                TphdtpUri restore = stack.getLast();
                if (restore != null) {
                    TPHDTP msg = new TPHDTP("show", restore.toString());
                    // Posted with isInbound false, so this activity's own subscriber only records
                    // it in the message history and does not pass it to handleTphdtpMessage.
                    EventBus.getDefault().post(new TphdtpEvent(msg, msg.toString(), false, false));
                }
            }
            if (!pageChanged) {
                final String url = binding.webView.getUrl();
                // Both checks use the raw WebView URL, so an empty or null URL falls through to
                // loading the landing page.
                final boolean onLandingPage = StringUtils.isNotEmpty(url) && url.startsWith("https://login.app.example/webjars/tpw-mobile/");
                final boolean onLoginPage = StringUtils.isNotEmpty(url) && url.startsWith("https://login.app.example/login/");
                if (onLandingPage || onLoginPage) {
                    Log.d(TAG, "Minimizing app by back button");
                    // Passing true moves the whole task to the back even when this activity is not
                    // its root.
                    moveTaskToBack(true);
                } else {
                    Log.d(TAG, "Going back by back button from " + currentModule + " to landing page");
                    loadUrl("https://login.app.example/webjars/tpw-mobile/", getResources().getString(R.string.debug_webpage_tpw));
                }
            }
        }
    }

    /**
     * After the locale is reapplied, a visible battery-optimization modal is dismissed and shown
     * again, so it is rebuilt for the new configuration. A modal that exists but is not visible is
     * left alone.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String language = Locale.getDefault().getLanguage();
        LocaleHelper.setLocale(MainActivity.this,
                PreferenceManager.getDefaultSharedPreferences(this).getString("Locale", language));
        Fragment modal = mFragments.mHost.mFragmentManager.findFragmentByTag("IgnoreBatteryOptimizationModal");
        View fragmentParent =
                modal != null ? modal.mView.findViewById(R.id.background_restricted_fragment_root) : null;
        if (fragmentParent != null && fragmentParent.getVisibility() == View.VISIBLE) {
            Fragment existingFragment = mFragments.mHost.mFragmentManager.findFragmentByTag("IgnoreBatteryOptimizationModal");
            // The old dialog is dismissed without allowing state loss before the helper shows a
            // fresh one.
            if (existingFragment instanceof DialogFragment) {
                ((DialogFragment) existingFragment).dismissInternal(false, false);
            }
            BatteryOptimizationHelper.showModal(this);
        }
    }

    /**
     * Startup runs in this order: theme and layout, drawer toggle, EventBus registration,
     * navigation stack, WebView client and settings, JavaScript bridge, first page load, service
     * binding, debug GUI, startup report, and then background work. Each mark records elapsed time
     * for the report built near the end.
     */
    @Override
    public final void onCreate(Bundle savedInstances) {
        Log.i(TAG, "Starting up version 2023.3.0.2 (2023030002) in '" + LocaleHelper.getLocale(this) + "'");
        startupTimer.title = getString(R.string.debug_app_startup_benchmark);
        startupTimer.mark("onCreate start");

        // The previous default handler is handed to the wrapper, which becomes the handler for
        // every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new IgnoringExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));

        // Must come before super.onCreate and setContentView so that the inflated views use this
        // theme.
        setTheme(R.style.AppMaterialTheme);
        super.onCreate(savedInstances);
        startupTimer.mark("onCreate theme applied");

        instance = this;
        // Obtained before the layout so setDebugMode and the message log can use them. On a
        // recreated activity the provider returns the earlier instances.
        debugViewModel = new ViewModelProvider(this).get(DebugViewModel.class);
        logViewModel = new ViewModelProvider(this).get(MessageHistory.class);
        // Inflates and binds the layout. binding must exist before any of the view access below.
        binding = (MainActivityBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.main_activity_layout);
        startupTimer.mark("onCreate main layout loaded");

        // Passed to the status view. setLoading asks it for a random entry when loading starts and
        // again every 5000 ms while loading continues.
        String[] loadingTexts = {
                getString(R.string.loading_phrase_01),
                getString(R.string.loading_phrase_02),
                getString(R.string.loading_phrase_03),
                getString(R.string.loading_phrase_04),
                getString(R.string.loading_phrase_05),
                getString(R.string.loading_phrase_06),
                getString(R.string.loading_phrase_07),
                getString(R.string.loading_phrase_08),
                getString(R.string.loading_phrase_09),
                getString(R.string.loading_phrase_10),
                getString(R.string.loading_phrase_11),
                getString(R.string.loading_phrase_12),
                getString(R.string.loading_phrase_13),
                getString(R.string.loading_phrase_14),
                getString(R.string.loading_phrase_15),
                getString(R.string.loading_phrase_16)
        };

        // Set the loading texts in the StatusView
        binding.includedStatus.statusView.setRandomLoadingTexts(loadingTexts);

        SwipeRefreshListener refreshListener = new SwipeRefreshListener(5, this);
        binding.includedStatus.swipeRefresh.setOnRefreshListener(refreshListener);

        // The toolbar becomes the support action bar so the drawer toggle can drive its up
        // indicator.
        Toolbar toolbar = binding.toolbar;
        getDelegate()
                .setSupportActionBar(toolbar);
        // Raises the navigation drawer above the WebView so the content does not take its touches.
        binding.navigationView.bringToFront();
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar);
        DrawerLayout drawer = binding.drawerLayout;
        // The listener list is null until a first listener is added, so it is created here before
        // the toggle is appended.
        if (drawer.mListeners == null) {
            drawer.mListeners = new ArrayList<>();
        }
        drawer.mListeners.add(toggle);
        // Sync the toggle with the current drawer state
        DrawerLayout toggleDrawer = toggle.mDrawerLayout;
        // Sets the toggle's slider to 1 when the start drawer is already open and to 0 when it is
        // closed, and picks the matching close or open content description.
        View drawerView = toggleDrawer.findDrawerWithGravity(Gravity.START);
        toggle.setPosition((drawerView != null ? DrawerLayout.isDrawerOpen(drawerView) : false) ? 1.0F : 0.0F);
        View currentDrawerView = toggleDrawer.findDrawerWithGravity(Gravity.START);
        int descriptionRes = (currentDrawerView != null ? DrawerLayout.isDrawerOpen(currentDrawerView) : false) ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
        ActionBarDrawerToggle.Delegate toggleDelegate = toggle.mActivityImpl;
        // Warns once per toggle when the action bar's navigation icon is hidden, because the
        // toggle would then not be visible.
        if (!toggle.mWarnedForDisplayHomeAsUp && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.mWarnedForDisplayHomeAsUp = true;
        }
        toggleDelegate.setActionBarUpIndicator(toggle.mSlider, descriptionRes);
        binding.navigationView.setNavigationItemSelectedListener(this);

        // Registered before any page loads so inbound TPHDTP and toast events are not missed. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Created before the first load, because loadUrl clears its places list.
        navigationStack = new NavigationStack();

        // Set up WebView and its client
        WebView wb = binding.webView;
        // Third-party cookies are accepted for this WebView. readCookie later looks for the tpsso
        // and LOCALE cookies through the client.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wb, true);
        LoginWebViewClient client = new LoginWebViewClient(this, wb);
        wb.setWebViewClient(client);

        // Configure WebView
        try {
            // A failure while configuring is only logged. webClient is still assigned afterwards,
            // so loading continues with whatever settings were applied.
            WebSettings s = wb.getSettings();
            s.setJavaScriptEnabled(true);
            s.setDisplayZoomControls(false);
            s.setBuiltInZoomControls(true);
            s.setMediaPlaybackRequiresUserGesture(false);
            // Together with setSupportMultipleWindows, this routes window.open requests from page
            // scripts to the chrome client.
            s.setJavaScriptCanOpenWindowsAutomatically(true);
            s.setSupportMultipleWindows(true);
            wb.setWebChromeClient(new PlannerWebChromeClient());
            s.setDatabaseEnabled(true);
            s.setDomStorageEnabled(true);
        } catch (Exception ex) {
            Log.d("b", ex.getMessage());
        }
        // Assigned only after the settings block. The first openTarget call that follows depends
        // on it, because loadUrl dereferences webClient without a check.
        webClient = client;

        // Added before the first load, so the object is already present in that page's JavaScript.
        // The scripts that restoreLoginForm injects call into it.
        binding.webView.addJavascriptInterface(new WebViewBridge(this, binding.webView), WEBBRIDGE_INTERFACE_NAME);

        // Load the initial target module
        openTarget(2);

        // Store the WebView user agent
        final String userAgent = binding.webView.getSettings().getUserAgentString();
        // Saved under the key UserAgent in the private tpp preferences.
        getApplicationContext().getSharedPreferences("tpp", Context.MODE_PRIVATE).edit().putString("UserAgent", userAgent).apply();

        // Bind the messaging service
        bindService(new Intent(this, TpFirebaseMessagingService.class), this, Context.BIND_AUTO_CREATE);

        startupTimer.mark("onCreate WebView initialized");

        // Configure GUI
        setDebugMode(debugViewModel.debugEnabled, true);

        // Configure WebView
        WebView.setWebContentsDebuggingEnabled(debugViewModel.debugEnabled);

        // Measure startup time
        LinkedList<TimerMark> marks = startupTimer.marks;
        // Total onCreate time, from the timer start to the last mark, or 0 when there are no
        // marks.
        long initLength;
        if (marks.size() == 0) {
            initLength = 0L;
        } else {
            initLength = marks.get(marks.size() - 1).time - startupTimer.startTime;
        }
        StringBuilder report = new StringBuilder(startupTimer.title);
        long previousTime = startupTimer.startTime;
        // Each report line shows the time since the previous mark, and the first mark is measured
        // against startTime. Example: marks at start+40 and start+130 report 40ms and 90ms.
        for (TimerMark mark : marks) {
            try {
                String label = mark.label;
                long time = mark.time;
                report.append("\n" + label + ": " + (time - previousTime) + "ms");
                previousTime = time;
            } catch (Exception ignored) {
            }
        }
        Log.d("f", report.toString());
        // Clearing the marks and restarting the clock lets later phases be timed separately.
        marks.clear();
        startupTimer.startTime = System.currentTimeMillis();

        // The 2500 ms threshold only produces a warning; no startup step is skipped.
        if (initLength >= 2500L) {
            Log.w(TAG, "Too heavy onCreate tasks: " + initLength + "ms. Consider threaded lazy loading of optional tasks.");
        }

        // Check App Version Asynchronously
        Context ctx = getApplicationContext();
        // The version check runs under DeviceUtils' default constraints with a tag. Cancelling by
        // that tag before enqueueing leaves at most one pending check per start.
        WorkRequest.Builder checkAppWorkBuilder = new OneTimeWorkRequest.Builder(CheckAppVersionWorker.class);
        checkAppWorkBuilder.workSpec.constraints = DeviceUtils.createDefaultConfig();
        checkAppWorkBuilder.tags.add("CheckAppVersionWorker");
        WorkRequest checkAppWork = checkAppWorkBuilder.build();
        WorkManager.getInstance(ctx).cancelAllWorkByTag("CheckAppVersionWorker");
        WorkManager.getInstance(ctx).enqueue(Collections.singletonList(checkAppWork));
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        WorkManager.getInstance(getApplicationContext()).getWorkInfoByIdLiveData(checkAppWork.id).observe(this, new WorkStateObserver(this));
        // Run deferred startup work after two seconds
        new Handler().postDelayed(new StartupTask(this, 0), 2000L);
    }

    /**
     * Volume presses more than 1000 ms apart restart the sequence. Each press must match the next
     * entry of DebugViewModel.KEY_SEQUENCE. After 12 matching presses the index resets and debug
     * mode is switched on; this method never switches it off. The key is always passed on to
     * super, so the volume still changes.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A sequence of volume key presses enables the debug GUI
        DebugViewModel debugModel = debugViewModel;
        if (debugModel != null) {
            boolean enableDebug;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                long now = System.currentTimeMillis();
                if (now - debugModel.lastKeyTime > 1000L) {
                    debugModel.keyIndex = 0;
                }
                debugModel.lastKeyTime = now;
                int index = debugModel.keyIndex;
                if (index >= 0 && index < 12) {
                    // A wrong key resets the index to 0 without checking it as the first key of a
                    // new attempt.
                    if (DebugViewModel.KEY_SEQUENCE[index] == keyCode) {
                        debugModel.keyIndex = index + 1;
                    } else {
                        debugModel.keyIndex = 0;
                    }
                    if (debugModel.keyIndex >= 12) {
                        debugModel.keyIndex = 0;
                        enableDebug = true;
                    } else {
                        enableDebug = false;
                    }
                } else {
                    enableDebug = false;
                }
            } else {
                enableDebug = false;
            }
            if (enableDebug) {
                setDebugMode(true, false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every event, inbound or outbound, is logged newest first with a timestamp and direction
     * tags. Only inbound events that carry a parsed TPHDTP message are acted on. An event whose
     * prettified JSON is empty is neither logged nor dispatched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TphdtpEvent event) {
        if (event == null) return;

        String prettyJson = event.getPrettifiedJson();
        if (StringUtils.isNotEmpty(prettyJson)) {
            final String ts = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
            LinkedList<String> messages = logViewModel.messages;
            // At 200 entries the oldest one, at the tail, is removed before the new one goes to
            // the head, so the list never holds more than 200.
            if (messages.size() >= 200) {
                messages.removeLast();
            }
            messages.addFirst(UrlUtils.newBuilder(ts).append(event.tphdtp != null ? " TPHDTP" : "")
                    .append(event.isInbound ? " IN" : " OUT").append(event.isEscaped ? " ESC" : "").append("\n")
                    .append(prettyJson).append("\n\n").toString());

            if (event.tphdtp != null && event.isInbound) {
                // The snackbar appears only in debug mode, because debugOnly is true.
                showSnackbar("Received TPHDTP post message from JS:\n" + event.originalMessage, true);
                handleTphdtpMessage(event.tphdtp);
            }
        }
    }

    /**
     * Runs on every return to the foreground. It registers the network callback once, rechecks
     * connectivity in case it changed while paused, resends a push token that failed to transmit,
     * and handles a launch intent that carries a mobileActionLink.
     */
    @Override
    public final void onResume() {
        Log.i(TAG, "Resuming MainActivity");
        super.onResume();
        resumed = true;

        // Register network callback
        if (!networkCallbackRegistered) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkRequest request =
                    new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            // The callback fires only for networks with internet capability.
            // networkCallbackRegistered prevents a second registration and tells onPause to
            // unregister.
            cm.registerNetworkCallback(request, networkCallback);
            networkCallbackRegistered = true;
        }
        // Check if network was lost before onResume
        checkNetwork();

        // Retransmit the FCM token if it has not been transmitted yet
        String fcmToken = getApplicationContext()
                .getSharedPreferences("tpp", Context.MODE_PRIVATE)
                .getString("fcm", "");
        // A token counts as untransmitted only when it is non-empty and equal to the current fcm
        // token, so an older one that has since been replaced is ignored. Example: fcm=X with
        // fcmNotTransmittedToken=X enqueues an update, but fcm=Y does not.
        final String NotTransmittedToken = getApplicationContext()
                .getSharedPreferences("tpp", Context.MODE_PRIVATE)
                .getString("fcmNotTransmittedToken", "");
        boolean notTransmittedTokenPresented = StringUtils.isNotEmpty(NotTransmittedToken) && StringUtils.equals(fcmToken, NotTransmittedToken);
        if (notTransmittedTokenPresented) {
            OneTimeWorkRequest updateFcmTokenWork = UpdateFcmTokenWorker.createUpdateFcmTokenWork(getApplicationContext(), fcmToken);
            // Cancelling by tag first keeps only one token update queued.
            WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("UpdateFcmTokenWorker");
            WorkManager.getInstance(getApplicationContext()).enqueue(Collections.singletonList(updateFcmTokenWork));
        }
        // Process extras of the launching intent
        Intent intent = getIntent();
        if (intent != null) {
            Log.d(TAG, "Processing intent");
            String intentAction = intent.getAction();
            Bundle extras = intent.getExtras();

            // A null action is mapped to the empty string so the switch cannot throw. Only
            // ACTION_MAIN is handled.
            switch (intentAction != null ? intentAction : "") {
                case Intent.ACTION_MAIN:
                    if (extras != null) {
                        String customDestination = extras.getString("mobileActionLink");
                        // The intent is cleared before the link is shown, so later resumes do not
                        // repeat it; onNewIntent supplies the next one. An ACTION_MAIN intent
                        // without extras is kept.
                        setIntent(null);
                        if (customDestination != null) {
                            // The link is treated as the payload of a TPHDTP show message.
                            handleShowEvent(new TPHDTP("show", customDestination));
                        }
                    }
                    break;
            }
        }
    }

    // The drawer's items run their own onClick methods; no other item is handled here
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves the item unselected in the drawer.
        return false;
    }

    // Triggered by drawer entries that open screens or dialogs
    public void onShow(MenuItem item) {
        // Banners and the loading indicator are cleared before another screen or dialog opens.
        hideAllBanners();

        switch (item.getItemId()) {
            case R.id.nav_message_history:
                startActivityForResult(new Intent(this, MessageHistoryActivity.class), 666);
                break;
            case R.id.nav_post_message:
                startActivityForResult(new Intent(this, PostMessageActivity.class), 667);
                break;
            case R.id.nav_licenses:
                startActivity(new Intent(this, LicenseActivity.class));
                break;
            case R.id.nav_alert:
                // Passes a null listener, unlike the frontendOutdated case, which passes a
                // RefreshClickListener.
                BatteryOptimizationHelper.showAlert(this, null);
                break;
        }
    }

    // This method is triggered by various drawer entries
    public void onToggle(MenuItem item) {
        // Each entry inverts the current visibility. Showing one banner hides the others through
        // hideAllBanners.
        switch (item.getItemId()) {
            case R.id.nav_toggle_loading:
                setLoading(!loadingVisible);
                break;
            case R.id.nav_toggle_offline:
                setOfflineVisible(!(binding.includedOffline.rootLayout.getVisibility() == View.VISIBLE));
                break;
            case R.id.nav_toggle_outdated:
                setOutdatedVisible(!(binding.includedOutdated.rootLayout.getVisibility() == View.VISIBLE));
                break;
            case R.id.nav_toggle_unavailable:
                setUnavailableVisible("ERROR PLACEHOLDER", !(binding.includedUnavailable.rootLayout.getVisibility() == View.VISIBLE));
                break;
        }
    }

    // Reloads the current page, or shows the offline banner without network
    public void refresh(View view) {
        // Banners are cleared first so that a failed reload can show exactly one of them again.
        hideAllBanners();
        // Without a network the WebView is not reloaded. setNetworkUnavailable has already set
        // reloadOnNetwork, so checkNetwork calls this method again once connectivity returns.
        if (!networkAvailable) {
            setOfflineVisible(true);
            return;
        }
        setLoading(true);
        // Applies the same timing and error-tracking reset as loadUrl, so a reload is measured
        // from this moment. Unlike loadUrl, it checks webClient for null first.
        if (webClient != null) {
            webClient.trackingErrors = true;
            TimingStats loadStats = webClient.viewModel.timingStats;
            loadStats.startTime = System.currentTimeMillis();
            loadStats.endTime = 0L;
        }
        // A reload keeps the current URL and the navigation stack, unlike loadUrl.
        binding.webView.reload();
    }

    // Toggles the debug GUI
    public void setDebugGui(MenuItem item) {
        // Inverts the flag. Because this is not startup, setDebugMode shows a snackbar in both
        // directions.
        setDebugMode(!debugViewModel.debugEnabled, false);
    }

    // Triggered by the debug navigation entries in the drawer
    public void onNavigateTo(MenuItem item) {
        // The login, tpw, ta and alloc entries go through openTarget and return directly. The
        // remaining entries load fixed URLs with a localized title, and unknown ids do nothing.
        hideAllBanners();
        String url;
        String msg;
        switch (item.getItemId()) {
            case R.id.nav_navigate_to_login:
                openTarget(1);
                return;
            case R.id.nav_navigate_to_tpw:
                openTarget(2);
                return;
            case R.id.nav_navigate_to_ta:
                openTarget(3);
                return;
            case R.id.nav_navigate_to_alloc:
                openTarget(4);
                return;
            case R.id.nav_navigate_to_showcase:
                url = "https://components.app.example/#/mobile/home";
                msg = getResources().getString(R.string.debug_webpage_showcase);
                break;
            // Only the showcase and test-page URLs here match trustedUrlPrefixes. The others load
            // with trustedUrl false, and restoreLoginForm will not run on them.
            case R.id.nav_navigate_to_localhost:
                url = "http://10.0.2.2:4200";
                msg = getResources().getString(R.string.debug_webpage_localhost);
                break;
            case R.id.nav_navigate_to_test:
                url = "file:///android_res/raw/msgtest_index.html";
                msg = getResources().getString(R.string.debug_webpage_post_message_test);
                break;
            case R.id.nav_navigate_to_expired_ssl:
                url = "https://expired.badssl.com/";
                msg = getResources().getString(R.string.debug_webpage_expired_ssl);
                break;
            case R.id.nav_navigate_to_revoked_ssl:
                url = "https://revoked.badssl.com/";
                msg = getResources().getString(R.string.debug_webpage_revoked_ssl);
                break;
            case R.id.nav_navigate_to_untrusted_ssl:
                url = "https://untrusted-root.badssl.com/";
                msg = getResources().getString(R.string.debug_webpage_untrusted_ssl);
                break;
            case R.id.nav_navigate_to_503:
                url = "https://httpstat.us/503/";
                msg = getResources().getString(R.string.debug_webpage_503);
                break;
            case R.id.nav_navigate_to_client_ssl:
                url = "https://client-cert-missing.badssl.com/";
                msg = getResources().getString(R.string.debug_webpage_clientcert_ssl);
                break;
            default:
                return;
        }
        // loadUrl clears currentModule and the navigation stack before loading.
        loadUrl(url, msg);
    }

    /**
     * Only stores the new intent. onResume, which follows for a running activity, reads its
     * extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Unregistering here pairs with the registration in onResume, so network callbacks only reach
     * a visible activity. Setting resumed to false suppresses the logout dialog meanwhile.
     */
    @Override
    public final void onPause() {
        Log.i(TAG, "Pausing MainActivity");
        super.onPause();

        // Unregister network callback
        if (networkCallbackRegistered) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(networkCallback);
            networkCallbackRegistered = false;
        }
        resumed = false;
    }

    /**
     * Derives the state from the active network. No network, or a network without internet
     * capability, goes through setNetworkUnavailable. Otherwise the transport sets networkType,
     * and a recovery from offline or a change of transport is logged and may reload the page.
     * reloadOnNetwork is cleared at the end of every check that finds a usable network.
     */
    public final void checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network == null) {
            setNetworkUnavailable();
            return;
        }

        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            setNetworkUnavailable();
            return;
        }

        int newNetworkType;
        // The first matching transport wins, in the order Wi-Fi, Ethernet, VPN, cellular.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            newNetworkType = 3;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            newNetworkType = 4;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            newNetworkType = 5;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            newNetworkType = 6;
        } else {
            newNetworkType = 2;
        }
        // A change counts only when a type was known (not 0) and no offline recovery is pending.
        // Example: Wi-Fi (3) to cellular (6) while online makes changed true. After
        // setNetworkUnavailable, networkType is 1 and reloadOnNetwork is true, so changed stays
        // false and the reload comes from reloadOnNetwork instead.
        final boolean changed = !reloadOnNetwork && networkType != 0 && newNetworkType != networkType;
        // Nothing is logged or reloaded while the device stays online on the same transport.
        boolean notifyStateChanged = (!networkAvailable) || changed;
        networkAvailable = true;
        networkStateKnown = true;

        if (notifyStateChanged) {
            Log.d(TAG, "networkAvailable: " + (changed ? AppEnums.networkName(networkType).concat(" -> ") : "") + AppEnums.networkName(newNetworkType));
            networkType = newNetworkType;

            // Reload after recovering from a lost network, or on a network change while the error banner is shown
            final boolean shouldReload = reloadOnNetwork || (changed && networkErrorVisible);
            // Example: after an offline period reloadOnNetwork is true, so the first online check
            // calls refresh. A plain transport switch reloads only while the unavailable banner is
            // up.
            if (shouldReload) {
                Log.d(TAG, "networkAvailable: reloading duck");
                refresh(null);
            }
        }
        reloadOnNetwork = false;
    }

    /**
     * Observes the request's WorkInfo for as long as this activity's lifecycle allows. The
     * observer receives the LiveData along with the activity.
     */
    public final void observeWork(OneTimeWorkRequest workRequest) {
        LiveData data = WorkManager.getInstance(getApplicationContext())
                .getWorkInfoByIdLiveData(workRequest.id);
        data.observe(this, new LiveDataObserver(this, data));
    }

    /**
     * Reads the worker's output map directly. A missing or non-integer httpStatusCode becomes 0,
     * and a non-string errorMessage becomes null. Only status 426 changes the UI, by showing the
     * outdated banner; every other code is only logged.
     */
    public final void handleWorkerError(androidx.work.Data workOutput) {
        if (workOutput == null)
            return;

        HashMap values = workOutput.values;
        Object code = values.get("httpStatusCode");
        int httpStatusCode = code instanceof Integer ? (Integer) code : 0;
        Object msg = values.get("errorMessage");
        String errorMessage = (msg instanceof String ? (String) msg : null);

        Log.d(TAG, "network HTTP error " + httpStatusCode + ": " + errorMessage);

        if (httpStatusCode == 426) {
            setOutdatedVisible(true);
        }
    }

    /**
     * Keeps the left, right and bottom margins and replaces only the top one. The view's layout
     * params must be MarginLayoutParams for the cast to succeed.
     */
    public static void setTopMargin(ViewGroup view, int movePx) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, movePx, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * The flag is stored first. The hide branch runs when debug is off and the toolbar is visible:
     * it saves the WebView's top margin, sets every content layer's top margin to 0 and locks the
     * drawer closed. The show branch runs whenever the toolbar is GONE: it restores the saved
     * margin and unlocks the drawer.
     */
    public final void setDebugMode(final boolean enableDebug, final boolean isStartup) {
        final boolean startup = isStartup;
        final boolean debugOn = enableDebug;
        debugViewModel.debugEnabled = debugOn;
        final int visibility = binding.toolbar.getVisibility();
        if (!debugOn && visibility == View.VISIBLE) {
            binding.toolbar.setVisibility(View.GONE);
            // Must be read before the margin is set to 0, or 0 would be saved.
            savedTopMargin = ((ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams()).topMargin;
            setTopMargin(binding.webView, 0);
            setTopMargin(binding.includedOffline.rootLayout, 0);
            setTopMargin(binding.includedOutdated.rootLayout, 0);
            setTopMargin(binding.includedUnavailable.rootLayout, 0);
            setTopMargin(binding.includedStatus.swipeRefresh, 0);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // At startup the change is silent, while the show branch always posts its snackbar.
            if (!startup) showSnackbar(getString(R.string.debug_disabled), false);
        } else if (visibility == View.GONE) {
            binding.toolbar.setVisibility(View.VISIBLE);
            setTopMargin(binding.webView, savedTopMargin);
            setTopMargin(binding.includedOffline.rootLayout, savedTopMargin);
            setTopMargin(binding.includedOutdated.rootLayout, savedTopMargin);
            setTopMargin(binding.includedUnavailable.rootLayout, savedTopMargin);
            setTopMargin(binding.includedStatus.swipeRefresh, savedTopMargin);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            showSnackbar(getString(R.string.debug_enabled), false);
        }
    }

    /**
     * Each setter called with false only hides its own view, so this never recurses. The setters
     * call this method when showing, so at most one banner stays visible after any show.
     */
    public final void hideAllBanners() {
        setLoading(false);
        setOutdatedVisible(false);
        setOfflineVisible(false);
        setUnavailableVisible(null, false);
    }

    /**
     * Reports only a real transition: the very first check, or going from online to offline. It
     * always sets reloadOnNetwork, so the next successful checkNetwork reloads the page.
     */
    public final void setNetworkUnavailable() {
        final boolean notifyStateChanged = networkAvailable || !networkStateKnown;
        networkAvailable = false;
        reloadOnNetwork = true;
        networkStateKnown = true;

        if (notifyStateChanged) {
            Log.d(TAG, "networkUnavailable: offline");
            // Offline is stored as 1. checkNetwork never compares against it, because the pending
            // reloadOnNetwork suppresses its change test.
            networkType = 1;
            hideAllBanners();
            setOfflineVisible(true);
        }
    }

    /**
     * Dispatches inbound frontend messages by type and ignores unknown types. Nothing runs until
     * webClient exists. Each case that parses its payload catches its own exceptions, so a
     * malformed message does not stop later ones.
     */
    private void handleTphdtpMessage(final TPHDTP tphdtp) {
        if (tphdtp == null) {
            Log.w(TAG, "handleTphdtpMessage: Message empty");
            return;
        }
        if (webClient == null) {
            Log.w(TAG, "handleTphdtpMessage: No WebClient");
            return;
        }

        switch (tphdtp.getType()) {
            case "show":
                handleShowEvent(tphdtp);
                break;

            // Sent when a frontend module has loaded. It stops the wait-mask timeout and the
            // loading indicator, tracks the session cookie for logout, records the module,
            // restores the login form, delivers a held show and syncs the language.
            case "init":
                // Remove WaitMask timeout
                if (waitMaskPending && waitMaskHandler != null && waitMaskTimeoutTask != null) {
                    Log.d(TAG, "Removing close WaitMask timeout");
                    waitMaskPending = false;
                    waitMaskHandler.removeCallbacks(waitMaskTimeoutTask);
                } else {
                    Log.v(TAG, "Close WaitMask timer not set up - not stopping");
                }
                // Remove loading indicator
                setLoading(false);
                LoginWebViewClient loadedClient = webClient;
                View loadedView = loadedClient.webView;
                if (loadedView != null) {
                    // Posted to the WebView's message queue with the client rather than the
                    // activity.
                    loadedView.post(new NetworkIconOrTimingTask(15, loadedClient));
                } else {
                    Log.w("g", "onPageLoadFinished: No WebView available");
                }
                // Login Flow Trigger
                WebView currentView = webClient.webView;
                // Reads the cookie for the current URL, or for the login origin when the client
                // has no WebView.
                String tpssoCookie = webClient.readCookie(currentView != null ? currentView.getUrl() : "https://login.app.example/", "tpsso");
                // A present tpsso cookie arms logoutPending, and the first init after the cookie
                // disappears enqueues one logout job and disarms it. Example: an init with the
                // cookie sets it to true, the next init without the cookie posts the logout, and
                // further inits do nothing.
                if (StringUtils.isNotEmpty(tpssoCookie)) {
                    logoutPending = true;
                } else if (logoutPending) {
                    Context applicationContext = getApplicationContext();
                    WorkRequest.Builder logoutBuilder = new OneTimeWorkRequest.Builder(PostLogoutWorker.class);
                    logoutBuilder.workSpec.constraints = DeviceUtils.createDefaultConfig();
                    logoutBuilder.tags.add("PostLogoutWorker");
                    OneTimeWorkRequest logoutRequest = (OneTimeWorkRequest) logoutBuilder.build();
                    // Cancelling by tag before enqueueing keeps at most one logout queued.
                    WorkManager.getInstance(applicationContext).cancelAllWorkByTag("PostLogoutWorker");
                    WorkManager.getInstance(applicationContext).enqueue(Collections.singletonList(logoutRequest));
                    observeWork(logoutRequest);
                    logoutPending = false;
                }
                // Get current module from the init payload
                try {
                    String parsedCurrentModule = TphdtpUri.parse(tphdtp.getPayload()).module;
                    currentModule = parsedCurrentModule;
                    Log.i(TAG, "TPHDTP INIT event received from " + parsedCurrentModule);
                    // The login form is restored before the held show is delivered and before the
                    // language check, which may recreate the activity.
                    if (StringUtils.equals(parsedCurrentModule, "login")) {
                        // This is a login page, restore form
                        restoreLoginForm();
                    }
                    // Delivered for every module, not only for login.
                    deliverPostponedShow();
                    if (StringUtils.equals(parsedCurrentModule, "login")) {
                        WebView languageView = webClient.webView;
                        // The LOCALE cookie of the login page decides the app language.
                        // applyDuckLanguage recreates the activity when it differs from the device
                        // language.
                        String duckLanguage = webClient.readCookie(languageView != null ? languageView.getUrl() : "https://login.app.example/", "LOCALE");
                        applyDuckLanguage(duckLanguage);
                    }
                } catch (Exception ex) {
                    // A parse failure here also skips the form restore and the postponed show, not
                    // only the language sync.
                    Log.e(TAG, "Could not sync language. " + ex.getMessage());
                    ex.printStackTrace();
                }
                break;

            case "loginSuccessful":
                try {
                    // userId and customerId are required numeric query parameters. A missing or
                    // non-numeric value throws, and nothing is enqueued.
                    Map<String, String> queryParams = Collections.unmodifiableMap(TphdtpUri.parse(tphdtp.getPayload()).queryParams);
                    long userId = Long.parseLong(Objects.requireNonNull(queryParams.get("userId")));
                    long customerId = Long.parseLong(Objects.requireNonNull(queryParams.get("customerId")));
                    OneTimeWorkRequest postLoginRequest = PostLoginWorker.createPostLoginWork(userId, customerId);
                    // Created with a null token, unlike the call in onResume, which passes the
                    // stored token.
                    OneTimeWorkRequest updateFcmTokenRequest = UpdateFcmTokenWorker.createUpdateFcmTokenWork(getApplicationContext(), null);
                    WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("PostLoginWorker");
                    WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("UpdateFcmTokenWorker");
                    // Both older requests are cancelled by tag first. The chain starts the token
                    // update only after the post-login work has succeeded.
                    WorkContinuation chain = WorkManager.getInstance(getApplicationContext())
                            .beginWith(Collections.singletonList(postLoginRequest))
                            .then(Collections.singletonList(updateFcmTokenRequest));
                    observeWork(postLoginRequest);
                    observeWork(updateFcmTokenRequest);
                    chain.enqueue();
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to handle login. " + ex.getMessage());
                }
                break;

            case "handshakeRequest":
                try {
                    TphdtpUri handshakeUri = TphdtpUri.parse(tphdtp.getPayload());
                    Map<String, String> dump = Collections.unmodifiableMap(handshakeUri.queryParams);
                    // supportedVersion is required. A missing or non-integer value throws, and no
                    // response is sent.
                    int reportedVersion = Integer.parseInt(Objects.requireNonNull(dump.get("supportedVersion")));
                    String handshakeModule = handshakeUri.module;
                    handshakeVersion = reportedVersion;
                    // Example: a reported version of 3 gives handshakeVersion 3, fallbackFrom 3
                    // and negotiatedVersion min(1, 3) = 1, logs the warning and replies with
                    // supportedVersion=1. A reported 0 gives negotiated 0 and fallbackFrom 1.
                    int fallbackFrom = Math.max(1, reportedVersion);
                    // This app supports TPHDTP version 1
                    negotiatedVersion = Math.min(1, handshakeVersion);

                    if (1 != handshakeVersion) {
                        Log.w(TAG, "TPHDTP version mismatch (Turkey=1, Duck=" + handshakeVersion + "). Fall back from " + fallbackFrom + " to " + negotiatedVersion + ".");
                    }

                    // The reply goes back to the module that asked, or to PlannerApp when the
                    // payload named none. It is posted as outbound, so this activity's subscriber
                    // only logs it.
                    TPHDTP response =
                            new TPHDTP("handshakeResponse", "tphdtp://" + (!StringUtils.isNotEmpty(handshakeModule) ? "PlannerApp" : handshakeModule)
                                    + "/?supportedVersion=" + negotiatedVersion);
                    EventBus.getDefault().post(new TphdtpEvent(response, response.getPayload(), false, false));
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to handle handshake. " + ex.getMessage());
                }
                break;

            case "placeChangeRequest":
                Log.d(TAG, "TPHDTP PLACE_CHANGE_REQUEST event received: " + Objects.toString(tphdtp.getPayload(), "").replaceFirst("tphdtp://", ""));
                // Only navigationStack and currentModule change here; the WebView already shows
                // the new place.
                String requestUrl = tphdtp.getPayload();
                // Modify or replace event of the frontend: only the navigation stack is updated
                LinkedList<TphdtpUri> stack = navigationStack.places;
                try {
                    TphdtpUri newestLink = TphdtpUri.parse(requestUrl);
                    final String newestModule = newestLink.module;
                    newestLink.getPath();
                    final Map<String, String> newestParams = Collections.unmodifiableMap(newestLink.queryParams);
                    // A different module replaces the whole stack. In the same module, an equal
                    // segment count replaces the top entry, a larger count appends, and a smaller
                    // or equal count goes through navigationStack.push. Example: [m/a] followed by
                    // a deeper m/a/b gives [m/a, m/a/b], and a place in module x then gives
                    // [x/...].
                    if (stack.size() != 0) {
                        TphdtpUri prev = stack.getLast();
                        if (!StringUtils.equals(newestModule, prev.module)) {
                            stack.clear();
                            stack.add(newestLink);
                        } else {
                            final int depth = newestLink.getSegmentCount();
                            final int prevDepth = prev.getSegmentCount();
                            if (depth == prevDepth) {
                                stack.removeLast();
                                stack.add(newestLink);
                            } else if (depth <= prevDepth) {
                                navigationStack.push(newestLink);
                            } else {
                                stack.add(newestLink);
                            }
                        }
                    } else {
                        stack.add(newestLink);
                    }
                } catch (Exception ex) {
                    // A parse failure leaves the stack unchanged.
                    ex.printStackTrace();
                }
                try {
                    currentModule = TphdtpUri.parse(requestUrl).module;
                } catch (Exception ex) {
                    Log.e(TAG, "Failed to get module name. " + ex.getMessage());
                }
                break;

            // Shows a logout dialog, only while resumed and outside TpwMobile. It then sends the
            // WebView through the logout URL, returning to the current module's start page. The
            // last visited place is held as pendingShowEvent for the next init. logoutPending is
            // set so that init enqueues the logout job once tpsso is gone.
            case "frontendUnauthenticated":
                // Display notification to user, except on the "TpwMobile" module
                if (resumed && !StringUtils.equals(currentModule, "TpwMobile")) {
                    final String title = getString(R.string.security_logout_title);
                    final String message = getString(R.string.security_logout_message);
                    final String positiveButton = getString(R.string.ok);
                    // Only the positive button is set. The empty negative and neutral texts skip
                    // their branches, and with a null listener OK simply closes the dialog.
                    final String negativeButton = null;
                    final String neutralButton = null;
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.this);
                    AlertController.AlertParams params = builder.P;
                    params.mViewLayoutResId = R.layout.abc_alert_dialog_material_tp;
                    params.mTitle = title;
                    params.mMessage = message;
                    if (StringUtils.isNotEmpty(negativeButton)) {
                        params.mNegativeButtonText = negativeButton;
                        params.mNegativeButtonListener = null;
                    }
                    if (StringUtils.isNotEmpty(neutralButton)) {
                        params.mNeutralButtonText = neutralButton;
                        params.mNeutralButtonListener = null;
                    }
                    if (StringUtils.isNotEmpty(positiveButton)) {
                        params.mPositiveButtonText = positiveButton;
                        params.mPositiveButtonListener = null;
                    }
                    builder.create().show();
                }
                // A target of 0 means no known module, and the landing page becomes the return
                // target.
                final int moduleTarget = AppEnums.moduleTarget(currentModule);
                final String page = (moduleTarget != 0 ? AppEnums.startPage(moduleTarget) : "https://login.app.example/webjars/tpw-mobile/");
                // Uri.encode escapes the page so that it stays a single query value.
                String logoutUrl = "https://login.app.example/login/logout?return=" + Uri.encode(page);
                TphdtpUri lastUri = null;
                LinkedList<TphdtpUri> visited = navigationStack.places;
                if (visited.size() != 0) {
                    lastUri = visited.getLast();
                }
                if (lastUri != null) {
                    // Held until the next init, which re-posts it. loadUrl below clears the
                    // navigation stack but not this field.
                    pendingShowEvent = new TPHDTP("show", lastUri.toString());
                }
                logoutPending = true;
                loadUrl(logoutUrl, getResources().getString(R.string.debug_webpage_login));
                break;

            case "frontendOutdated":
                // Display warning about frontend being outdated to user
                Log.i(TAG, "TPHDTP FRONTEND_OUTDATED event received");
                // Uses BatteryOptimizationHelper.showAlert with a RefreshClickListener bound to
                // this activity, instead of the null listener used by the drawer entry.
                BatteryOptimizationHelper.showAlert(MainActivity.this, new RefreshClickListener(this));
                break;
        }
    }

    /**
     * Re-posts the held show as a new outbound TphdtpEvent with the same type and payload and then
     * clears it, so each held show is delivered at most once.
     */
    public final void deliverPostponedShow() {
        if (pendingShowEvent != null) {
            Log.d(TAG, "Delivering postponed TPHDTP SHOW event: " + pendingShowEvent.getPayload());
            TPHDTP httpEvent = new TPHDTP(pendingShowEvent.getType(), pendingShowEvent.getPayload());
            EventBus.getDefault().post((new TphdtpEvent(httpEvent, httpEvent.getPayload(), false, false)));
            pendingShowEvent = null;
        }
    }

    /**
     * Compares only language codes, running the cookie value through Locale to get its language.
     * When that language differs from the device default, it is applied through LocaleHelper and
     * the activity is recreated. Example: device en with cookie de leads to a recreate, while an
     * empty or missing cookie changes nothing.
     */
    public final void applyDuckLanguage(String webLanguageCookie) {
        String ducklang;
        String phonelang;
        phonelang = Locale.getDefault().getLanguage();
        ducklang = (StringUtils.isNotEmpty(webLanguageCookie) ? new Locale(webLanguageCookie).getLanguage() : null);
        if (StringUtils.isNotEmpty(ducklang) && !StringUtils.equals(phonelang, ducklang)) {
            Log.i(TAG, "App language '" + phonelang + "' differs duck language '" + ducklang + "'. Recreating activity.");
            LocaleHelper.setLocale(MainActivity.this, ducklang);
            recreate();
        }
    }

    /**
     * Returns the module the payload names, which callers store as currentModule. A different
     * module opens its start page through openTarget and leaves the held show for the next init.
     * The same module delivers the held show at once. Unknown modules are only logged, and a parse
     * failure keeps the current module.
     */
    public final String handleNavigationPayload(String payload) {
        try {
            TphdtpUri tphdtpUri = TphdtpUri.parse(payload);
            String moduleToLoad = tphdtpUri.module;
            boolean moduleChanged = !StringUtils.equals(moduleToLoad, currentModule);
            int targetModule = AppEnums.moduleTarget(moduleToLoad);
            if (moduleChanged) {
                if (targetModule != 0) {
                    openTarget(targetModule);
                } else {
                    Log.e(TAG, "Cannot open missing module " + moduleToLoad);
                }
            } else {
                deliverPostponedShow();
            }
            return moduleToLoad;
        } catch (Exception ex) {
            Log.e(TAG, "Failed to load duck for payload: " + payload + "\n");
            return currentModule;
        }
    }

    /**
     * The PlannerApp module is handled natively, and only its showLicenses path is supported. Any
     * other module clears the navigation stack, holds the event as pendingShowEvent and lets
     * handleNavigationPayload either open the module or deliver the event at once. Parse failures
     * are logged and change nothing.
     */
    public final void handleShowEvent(TPHDTP tphdtp) {
        String payload = tphdtp.getPayload();
        try {
            TphdtpUri uri = TphdtpUri.parse(payload);
            int targetModule = AppEnums.moduleTarget(TphdtpUri.parse(payload).module);
            String targetUrl = (targetModule != 0 ? AppEnums.startPage(targetModule) : null);
            if (StringUtils.equals("PlannerApp", uri.module)) {
                String path = uri.getPath();
                if (StringUtils.equals(path, "showLicenses")) {
                    startActivity(new Intent(MainActivity.this, LicenseActivity.class));
                } else {
                    Log.w(TAG, "Unsupported show target: " + path);
                }
            } else {
                if (debugViewModel.debugEnabled)
                    Log.d(TAG, "Navigating via show event to " + targetUrl);
                navigationStack.places.clear();
                pendingShowEvent = tphdtp;
                currentModule = handleNavigationPayload(payload);
            }

        } catch (Exception ex) {
            Log.e(TAG, "Failed to show '" + payload + "'. " + ex.getMessage());
        }
    }

    /**
     * Maps the numeric target through AppEnums to its start page, debug title and log name, then
     * loads it.
     */
    public final void openTarget(int targetModule) {
        Log.d(TAG, "Opening target module ".concat(AppEnums.moduleName(targetModule)));
        final String targetMessage = getResources().getString(AppEnums.debugTitle(targetModule));
        final String targetUrl = AppEnums.startPage(targetModule);
        loadUrl(targetUrl, targetMessage);
    }

    /**
     * Showing hides the other banners first, while hiding touches only this banner.
     */
    public final void setOfflineVisible(boolean flag) {
        if (flag) hideAllBanners();
        binding.includedOffline.rootLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public final void setOutdatedVisible(boolean flag) {
        if (flag) {
            hideAllBanners();
            // The button text is rebuilt on each show from the localized prefix and a fixed label.
            binding.includedOutdated.refreshButton.setText(getString(R.string.go_to_playstore) + ": " + "Playstore");
        }
        binding.includedOutdated.rootLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public final void setUnavailableVisible(String message, boolean flag) {
        if (flag) hideAllBanners();
        // networkErrorVisible follows this banner so that checkNetwork knows whether a transport
        // change should reload.
        networkErrorVisible = flag;
        binding.includedUnavailable.rootLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        // The error text is written even when hiding, so hideAllBanners sets it to null.
        binding.includedUnavailable.statusView.setErrorText(message);
    }

    /**
     * Every load clears the current module, shows the loading indicator, restarts the client's
     * timing and error tracking, recomputes trustedUrl, empties the navigation stack, then loads
     * the URL, sets the title and closes the drawer. webClient must already be set, because it is
     * dereferenced without a check.
     */
    public final void loadUrl(final String url, final String message) {
        currentModule = null;
        setLoading(true);
        LoginWebViewClient client = webClient;
        client.trackingErrors = true;
        TimingStats loadStats = client.viewModel.timingStats;
        loadStats.startTime = System.currentTimeMillis();
        loadStats.endTime = 0L;
        boolean trusted = false;
        // An empty or null URL is never trusted. Example: the showcase URL matches the third
        // prefix and sets trustedUrl to true.
        if (!StringUtils.isEmpty(url)) {
            for (String prefix : trustedUrlPrefixes) {
                if (url.startsWith(prefix)) {
                    trusted = true;
                    break;
                }
            }
        }
        trustedUrl = trusted;
        navigationStack.places.clear();
        binding.webView.loadUrl(url);
        setTitle(getResources().getString(R.string.app_name) + ": " + message);
        binding.drawerLayout.closeDrawers();
    }

    public final void showSnackbar(String message, boolean debugOnly) {
        View parentView = snackbarParent != null ? snackbarParent : binding.contentRoot;
        // debugOnly messages appear only while debug mode is on; all others always appear.
        if (!debugOnly || debugViewModel.debugEnabled) {
            Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }

    /**
     * Animates the status area in or out. The view stays visible throughout, and loadingHideTask
     * is posted to run after the intro or outro duration. A toggle that arrives during an
     * animation cancels the old animation first.
     */
    public final void setLoading(final boolean flag) {
        // Example: calling setLoading(true) twice animates only once, and setLoading(false) then
        // plays the outro.
        if (flag == loadingVisible) return;
        loadingVisible = flag;

        // Animation State Management
        if (loadingAnimating) {
            // Clears the running animation and drops the queued task, so the earlier transition's
            // task does not also run.
            binding.includedStatus.swipeRefresh.clearAnimation();
            if (loadingHideTask != null) {
                loadingHandler.removeCallbacks(loadingHideTask);
                // Setting it to null makes the code below build a new task.
                loadingHideTask = null;
            }
        }
        loadingAnimating = true;

        // Cache Animations
        if (slideDownAnimation == null) {
            slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        }
        if (slideUpAnimation == null) {
            slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        }
        // slide_down plays when showing and slide_up when hiding.
        Animation targetAnim = (loadingVisible ? slideDownAnimation : slideUpAnimation);
        binding.includedStatus.swipeRefresh.startAnimation(targetAnim);

        // Get the StatusView from the binding
        StatusView statusView = binding.includedStatus.statusView;

        // Clear the loading text
        statusView.binding.loadingText.setText("");

        // Stop updating loading text
        if (statusView.callback != null && statusView.handler != null) {
            // Any scheduled text rotation is cancelled on both show and hide. A show reschedules
            // it below.
            statusView.handler.removeCallbacks(statusView.callback);
        }

        // Set Loading state
        if (loadingVisible) {
            // The handler and callback are created on the first show and reused afterwards.
            if (statusView.handler == null) {
                statusView.handler = new Handler();
            }
            if (statusView.callback == null) {
                statusView.callback = new StatusPollTask(statusView);
            }
            // Update loading text initially
            statusView.showRandomLoadingText();

            // Schedule periodic loading text updates
            statusView.handler.postDelayed(statusView.callback, 5000);
        }

        // Handle animated drawable
        if (statusView.animatedDrawable != null) {
            // Only one drawable type is driven, and animatedDrawable takes precedence when both
            // exist.
            if (loadingVisible) {
                statusView.animatedDrawable.start();
            } else {
                statusView.animatedDrawable.stop();
            }
        } else if (statusView.animatedVectorDrawable != null) {
            if (loadingVisible) {
                statusView.animatedVectorDrawable.start();
            } else {
                statusView.animatedVectorDrawable.stop();
            }
        }

        // Immediate visibility state
        binding.includedStatus.swipeRefresh.setVisibility(View.VISIBLE);

        if (loadingHandler == null) {
            loadingHandler = new Handler();
        }
        if (loadingHideTask == null) {
            loadingHideTask = new LoadingOrNetworkTask(9, this);
        }
        // The duration comes from integer resources, intro when showing and outro when hiding. The
        // task runs after that delay.
        final int animDuration = getApplicationContext().getResources().getInteger(flag ? R.integer.loading_animation_intro : R.integer.loading_animation_outro);
        loadingHandler.postDelayed(loadingHideTask, animDuration);
    }

    // Hooks the login form inputs and restores stored credentials into them
    public final void restoreLoginForm() {
        // Runs only on pages under the trusted prefixes. It adds keydown listeners to both inputs
        // and a click listener to the submit button, which pass the URL-encoded user and password
        // to the bridge's updateCredentials. It then fills the inputs from encrypted preferences.
        WebView webView = binding.webView;
        if (!hasTrustedPrefix(webView.getUrl())) {
            Log.w(TAG, "Not restoring login form on page outside the known origins");
            return;
        }
        // The handler fires for events without a keyCode, such as the click, or with keyCode 13
        // (Enter). Each value is encodeURIComponent-encoded inside a string shaped like an object
        // literal, and a missing element yields an empty string.
        String onEnterTrigger = String.format("(event) => {" +
                        "if (!event || event.keyCode === undefined || event.keyCode === 13) {" +
                        "window['%s'].updateCredentials(%s)" +
                        "}" +
                        "}",
                WEBBRIDGE_INTERFACE_NAME,
                String.format("'{user: \"' + encodeURIComponent(document.getElementById('%s')?.value || '') + '\", password: \"' + encodeURIComponent(document.getElementById('%s')?.value || '') + '\"}'",
                        "emailForm_email-input",
                        "emailForm_password-input"
                )
        );

        // The script returns 1 when the element is missing and otherwise returns the undefined
        // result of addEventListener.
        String addFormElement = "function interceptFormElement() {let formElement = document.getElementById('%s');if (!formElement) { return 1; }else { return formElement.addEventListener('%s', %s);};}; interceptFormElement();";

        String emailInputJS = String.format(addFormElement, "emailForm_email-input", "keydown", onEnterTrigger);
        webView.post(new JsEvaluationTask(webView, emailInputJS, 2));

        String passInputJS = String.format(addFormElement, "emailForm_password-input", "keydown", onEnterTrigger);
        webView.post(new JsEvaluationTask(webView, passInputJS, 1));

        String loginButtonClickJS = String.format(addFormElement, "emailForm_submit", "click", onEnterTrigger);
        webView.post(new JsEvaluationTask(webView, loginButtonClickJS, 3));

        View formView = binding.webView;
        Context applicationContext = getApplicationContext();
        try {
            // A failure while opening or reading the encrypted preferences is printed and skips
            // restoring both fields.
            EncryptedSharedPreferences preferences = EncryptedSharedPreferences.create(MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), applicationContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            String storedUser = preferences.getString("user", "");
            String storedPassword = preferences.getString("password", "");
            LoginCredentials credentials = new LoginCredentials(storedUser, storedPassword);
            String user = credentials.user;
            String password = credentials.password;
            if (StringUtils.isNotEmpty(user)) {
                // JSONObject.quote wraps the value in double quotes and escapes quotes and
                // backslashes, producing a valid JavaScript string literal.
                String script = String.format("document.getElementById('%s').value = %s;", "emailForm_email-input",
                        JSONObject.quote(user));
                formView.post(new CredentialRestoreTask(formView, script, user, 2));
            } else {
                // An empty stored value skips the field and is only logged.
                Log.d("LoginPageHelper", "No User email to restore");
            }
            if (StringUtils.isNotEmpty(password)) {
                String script = String.format("document.getElementById('%s').value = %s;", "emailForm_password-input",
                        JSONObject.quote(password));
                formView.post(new PasswordRestoreTask(formView, script, password, 4));
            } else {
                Log.d("LoginPageHelper", "No User password to restore");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The same prefix test as in loadUrl, applied to the WebView's current URL. A null or empty
     * URL gives false.
     */
    private static boolean hasTrustedPrefix(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        for (String prefix : trustedUrlPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The binder is not kept. The BIND_AUTO_CREATE binding only keeps the messaging service
     * created while this activity is bound.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected: " + name.getShortClassName());
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected: " + name.getShortClassName());
    }

    /**
     * Unbinds the service bound in onCreate and unregisters from EventBus. The network callback
     * was already removed in onPause.
     */
    @Override
    public final void onDestroy() {
        Log.i(TAG, "Closing app");
        super.onDestroy();
        unbindService(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToastEvent event) {
        // Toast events from other components are shown as snackbars, and debug-only ones appear
        // only in debug mode.
        showSnackbar(event.message, event.isDebug);
    }

    // Opens the app's store page, falling back to the web store
    public void showPlayStore(View view) {
        String packageName = getPackageName();
        try {
            // The market: scheme needs an installed store app. Without one,
            // ActivityNotFoundException switches to the store's web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
