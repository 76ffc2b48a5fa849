package com.lanveria.tpm.planner;

import static com.lanveria.tpm.planner.FrontendMessagesTest.pageScript;
import static com.lanveria.tpm.planner.FrontendMessagesTest.post;
import static com.lanveria.tpm.planner.MainActivityTest.click;
import static com.lanveria.tpm.planner.MainActivityTest.idle;
import static com.lanveria.tpm.planner.MainActivityTest.launch;
import static com.lanveria.tpm.planner.MainActivityTest.launcher;
import static com.lanveria.tpm.planner.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.LicenseDetailBinding;
import app.planner.ui.LicenseClickListener;
import app.planner.ui.LicenseDetailFragment;
import app.viewmodel.LicenseInfo;

import com.lanveria.tpm.planner.licenses.json.Library;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import viewmodel.MainViewModel;

/** The debug screens, opened as the user opens them: the drawer's entries, or the page's show message. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    MainActivity main;

    @Before
    public void start() {
        main = launch(launcher());
    }

    @After
    public void close() {
        MainActivityTest.controller.pause().stop().destroy();
    }

    /** Starts the screen MainActivity asked for, as the system does. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Uri opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getData();
    }

    @Test
    public void licensesListDetailLinksBackAndUp() {
        post(main, "show", "tphdtp://PlannerApp/showLicenses");
        LicenseActivity screen = started(main, LicenseActivity.class);
        ViewGroup list = screen.findViewById(R.id.recyclerViewLicenses);
        assertEquals(9, list.getChildCount());
        assertFalse(shown(list.getChildAt(0).findViewById(R.id.text_view_library_usage)));
        assertEquals("Open source licenses", screen.getTitle().toString());

        new ViewModelProvider(main).get(MainViewModel.class).showDetails = true;
        click(main.binding.navigationView, "Licenses");
        screen = started(main, LicenseActivity.class);
        assertEquals("Open source licenses (9)", screen.getTitle().toString());
        View gson = ((ViewGroup) screen.findViewById(R.id.recyclerViewLicenses)).getChildAt(0);
        assertEquals("Gson", text(gson, R.id.text_view_library_name));
        assertEquals("Android", text(gson, R.id.text_view_library_usage));
        assertEquals("Apache-2.0 - Copyright 2008 Google Inc.", text(gson, R.id.text_view_library_license).trim());
        assertEquals("A Java library to convert Java objects to and from JSON.", text(gson, R.id.text_view_library_description).trim());

        gson.performClick();
        idle();
        assertEquals("Gson", screen.getTitle().toString());
        View root = screen.getWindow().getDecorView().findViewWithTag("LicenseDetail");
        LicenseDetailBinding detail = (LicenseDetailBinding) root.getTag(R.id.dataBinding);
        assertEquals("https://github.com/google/gson", detail.repositoryUrlText.getText().toString());
        assertEquals("Licensed under the Apache License, Version 2.0.", detail.licenseText.getText().toString().trim());
        detail.repositoryUrlText.performClick();
        assertEquals(Uri.parse("https://github.com/google/gson"), opened(screen));
        detail.licenseAndCopyrightText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Uri.parse("https://www.apache.org/licenses/LICENSE-2.0"), opened(screen));
        // Empty texts are hidden; a repository URL of "none" opens nothing.
        LicenseInfo info = new ViewModelProvider(screen).get(LicenseInfo.class);
        info.library = new Library("X", "1", "", "", "none", "MIT", "https://mit.example/", "", List.of("web"));
        detail.setLicenseInfo(info);
        idle();
        assertFalse(shown(detail.descriptionText) || shown(detail.licenseText));
        ((LicenseDetailFragment) ((LicenseClickListener) shadowOf(detail.repositoryUrlText).getOnClickListener()).target).openUrl("none");
        assertNull(opened(screen));

        screen.onBackPressed();
        assertNull(screen.getWindow().getDecorView().findViewWithTag("LicenseDetail"));
        assertEquals("Open source licenses", screen.getTitle().toString());
        assertFalse(screen.isFinishing());
        screen.binding.toolbar.getTouchables().forEach(View::performClick); // the up arrow
        assertTrue(screen.isFinishing());
    }

    @Test
    public void messageHistoryShowsRefreshesAndClears() {
        MainActivityTest.finishPage(main);
        post(main, "init", "tphdtp://login/");
        click(main.binding.navigationView, "Message history");
        MessageHistoryActivity screen = started(main, MessageHistoryActivity.class);
        TextView history = screen.binding.historyText;
        assertTrue(history.getText().toString().matches("(?s)\\d\\d:\\d\\d:\\d\\d\\.\\d{3} TPHDTP IN\n\\{\n  \"type\": \"init\",.*"));
        assertEquals("850 ms", screen.binding.firstTimeText.getText().toString());
        assertEquals("1100 ms", screen.binding.lastTimeText.getText().toString());
        assertTrue(screen.binding.durationText.getText().toString().matches("\\d+ ms"));

        main.debugViewModel.debugEnabled = true;
        post(main, "placeChangeRequest", "tphdtp://TpwMobile/home");
        assertTrue(history.getText().toString().matches("(?s)\\S+ TPHDTP IN\n\\{\n  \"type\": \"placeChangeRequest\",.*\"init\".*"));
        assertTrue(click(screen.binding.mRoot.getRootView(), "Received TPHDTP post message from JS:\n{\"type\":\"placeChangeRequest\",\"payload\":\"tphdtp://TpwMobile/home\"}"));

        screen.binding.autoUpdateCheckBox.performClick();
        String before = history.getText().toString();
        post(main, "placeChangeRequest", "tphdtp://TpwMobile/tasks");
        assertEquals(before, history.getText().toString());
        screen.binding.refreshButton.performClick();
        assertTrue(history.getText().toString().contains("TpwMobile/tasks"));
        screen.binding.clearHistoryButton.performClick();
        assertEquals("", history.getText().toString());
    }

    @Test
    public void postMessageFillsTemplatesAndSends() {
        click(main.binding.navigationView, "Post message");
        PostMessageActivity screen = started(main, PostMessageActivity.class);
        TextView input = screen.binding.postMessageEditText;
        assertEquals("{\"type\":\"init\",\"payload\":\"tphdtp://TpwMobile/home\"}", input.getText().toString());
        click(screen.findViewById(R.id.buttonBar), "show");
        screen.binding.refreshButton.performClick();
        idle();
        String sent = "window.postMessage({\"type\":\"show\",\"payload\":\"tphdtp://TpwMobile/home\"}, '*')";
        assertEquals(sent, pageScript(main));

        main.debugViewModel.debugEnabled = true;
        input.setText("");
        screen.binding.refreshButton.performClick();
        idle();
        assertTrue(click(screen.binding.postMessageContent.getRootView(), "Invalid TPHDTP message"));
        assertEquals(sent, pageScript(main));
    }

    @Test
    public void batteryModalRequestConfigurationChangeAndAlert() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FragmentManager fragments = main.mFragments.mHost.mFragmentManager;
        Fragment modal = fragments.findFragmentByTag("IgnoreBatteryOptimizationModal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The system turns the screen; the modal is made again in the landscape layout.
        Configuration land = new Configuration(Resources.getSystem().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        MainActivityTest.controller.configurationChange(land);
        assertFalse(dialog.isShowing());
        Fragment replaced = fragments.findFragmentByTag("IgnoreBatteryOptimizationModal");
        assertNotSame(modal, replaced);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) replaced.mView).getOrientation());

        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertNull(fragments.findFragmentByTag("IgnoreBatteryOptimizationModal"));
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals(Uri.parse("package:com.lanveria.tpm.planner"), request.getData());

        int reloads = shadowOf(main.binding.webView).getReloadInvocations();
        click(main.binding.navigationView, "Alert");
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(android.R.id.button1).performClick();
        assertFalse(alert.isShowing());
        assertEquals(reloads, shadowOf(main.binding.webView).getReloadInvocations());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exemptAppGetsNoModal() {
        shadowOf(main.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(main.mFragments.mHost.mFragmentManager.findFragmentByTag("IgnoreBatteryOptimizationModal"));
    }
}
