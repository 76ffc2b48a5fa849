/*
 * Drives MainActivity's page-facing bridge from the test side. Each test launches the activity
 * through MainActivityTest's helpers and posts JSON messages through the JavaScript interface
 * registered as "PlannerApp". It then drains the main looper so queued work has run before
 * anything is checked. Answers to the page are read back as the last JavaScript the shadowed
 * WebView evaluated. Other effects are checked on the activity's fields, preferences and cookies,
 * and in one test on an in-process PlannerBackend. Every launch leaves its activity in
 * MainActivityTest.controller, which the @After method destroys.
 */
package com.lanveria.tpm.planner;

import static com.lanveria.tpm.planner.MainActivityTest.START;
import static com.lanveria.tpm.planner.MainActivityTest.TA;
import static com.lanveria.tpm.planner.MainActivityTest.finishPage;
import static com.lanveria.tpm.planner.MainActivityTest.idle;
import static com.lanveria.tpm.planner.MainActivityTest.lastUrl;
import static com.lanveria.tpm.planner.MainActivityTest.launch;
import static com.lanveria.tpm.planner.MainActivityTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.PlannerBackend;
import webbridge.WebViewBridge;

/** The front end's messages and calls through the PlannerApp object MainActivity gives the page. */
@RunWith(RobolectricTestRunner.class)
public class FrontendMessagesTest {

    /**
     * Tears down the activity through the static controller that launch sets, so the next test
     * starts from a fresh activity.
     */
    @After
    public void close() {
        MainActivityTest.controller.pause().stop().destroy();
    }

    /**
     * Looks the bridge up by the name the page uses, through the Robolectric shadow. The cast
     * fails if any other object was registered under that name.
     */
    static WebViewBridge bridge(MainActivity activity) {
        return (WebViewBridge) shadowOf(activity.binding.webView).getJavascriptInterface("PlannerApp");
    }

    /**
     * The message is built by plain concatenation, so type and payload must not contain quotes or
     * backslashes. The idle call makes anything the message queued on the main looper run before
     * the caller asserts.
     */
    static void post(MainActivity activity, String type, String payload) {
        bridge(activity).postMessage("{\"type\":\"" + type + "\",\"payload\":\"" + payload + "\"}");
        idle();
    }

    /**
     * The shadow keeps only the most recent evaluated script, so a check must directly follow the
     * message it concerns, with no other page call in between.
     */
    static String pageScript(MainActivity activity) {
        return shadowOf(activity.binding.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void initClosesTheMaskAndFillsTheLoginForm() {
        MainActivity activity = launch(launcher());
        finishPage(activity);
        // The credentials arrive percent-encoded: a%40b decodes to a@b and p%26ss to p&ss. These
        // decoded forms are what the assertions below look for in the filled form and in encrypted
        // storage.
        bridge(activity).updateCredentials("{user: \"a%40b.example\", password: \"p%26ss\"}");
        // An init for the login place is what closes the wait mask and fills the login form with
        // the stored credentials.
        post(activity, "init", "tphdtp://login/");
        assertFalse(activity.loadingVisible);
        assertFalse(activity.waitMaskPending);
        assertTrue(activity.logViewModel.messages.getFirst().contains(" TPHDTP IN"));
        assertTrue(pageScript(activity).contains("emailForm_password-input').value = \"p&ss\""));
        // Opens the same encrypted preferences with the default master key, to prove the user was
        // persisted decoded rather than in the encoded form it arrived in.
        EncryptedSharedPreferences secret = EncryptedSharedPreferences.create(MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), activity,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        assertEquals("a@b.example", secret.getString("user", null));

        // The page's language is followed: the screen is made again in it.
        CookieManager.getInstance().setCookie(START, "LOCALE=de");
        // A second init, this time with the locale cookie set, stores the locale in the default
        // preferences and recreates the activity. That is why MainActivity.instance now points at
        // a different object.
        post(activity, "init", "tphdtp://login/");
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale", null));
        assertNotSame(activity, MainActivity.instance);
    }

    @Test
    public void showOpensThePlaceAfterItsModuleInits() {
        MainActivity activity = launch(launcher());
        // A show for a module that is not loaded yet loads that module's page and keeps the event.
        // Once the module's init arrives (here with an empty tpsso cookie set), the kept show is
        // posted into the page verbatim.
        post(activity, "show", "tphdtp://TaMobile/tasks/7");
        assertEquals(TA, lastUrl(activity));
        CookieManager.getInstance().setCookie(TA, "tpsso=");
        post(activity, "init", "tphdtp://TaMobile/");
        assertTrue(pageScript(activity).contains("\"type\":\"show\",\"payload\":\"tphdtp://TaMobile/tasks/7\""));

        // The PlannerApp place is handled natively: showing showLicenses starts LicenseActivity
        // instead of posting anything to the page.
        post(activity, "show", "tphdtp://PlannerApp/showLicenses");
        assertEquals(LicenseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handshakePlaceChangeOtherMessagesAndBridgeCalls() {
        MainActivity activity = launch(launcher());
        // The page offers version 3 and the reply names version 1, so the app answers with its own
        // supported version rather than echoing the request.
        post(activity, "handshakeRequest", "tphdtp://TpwMobile/?supportedVersion=3");
        assertTrue(pageScript(activity).contains("handshakeResponse\",\"payload\":\"tphdtp://TpwMobile/?supportedVersion=1\""));

        post(activity, "placeChangeRequest", "tphdtp://TaMobile/tasks");
        post(activity, "placeChangeRequest", "tphdtp://TaMobile/tasks/7");
        post(activity, "placeChangeRequest", "tphdtp://TaMobile/plans");
        // Three place changes within the TaMobile module leave a single entry on the navigation
        // stack.
        LinkedList<?> stack = activity.navigationStack.places;
        assertEquals(1, stack.size());
        assertEquals("TaMobile", activity.currentModule);

        // Unauthenticated shows a dialog and sends the WebView to the logout address, with the
        // module page encoded as its return target. It also keeps the last place (plans) as the
        // pending show.
        post(activity, "frontendUnauthenticated", "tphdtp://TaMobile/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://login.app.example/login/logout?return=" + Uri.encode(TA), lastUrl(activity));
        assertEquals("tphdtp://TaMobile/plans", activity.pendingShowEvent.getPayload());
        dialog.dismiss();

        // The reload count is read first because earlier steps may already have reloaded. button1
        // is the dialog's positive button, which triggers one more reload.
        int reloads = shadowOf(activity.binding.webView).getReloadInvocations();
        post(activity, "frontendOutdated", "tphdtp://TpwMobile/");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(reloads + 1, shadowOf(activity.binding.webView).getReloadInvocations());

        int logged = activity.logViewModel.messages.size();
        // A message without a payload is not treated as TPHDTP: nothing reaches the message log,
        // only a logcat line under tag c.
        bridge(activity).postMessage("{\"type\":\"init\"}");
        assertEquals(logged, activity.logViewModel.messages.size());
        assertTrue(ShadowLog.getLogsForTag("c").get(0).msg.startsWith("Received non-TPHDTP post message"));
        // The same kind of message with escaped quotes is still accepted and logged with an ESC
        // marker. The next one is also wrapped as a JSON string. Each adds exactly one log entry,
        // hence logged + 2.
        bridge(activity).postMessage("{\\\"type\\\":\\\"placeChangeRequest\\\",\\\"payload\\\":\\\"tphdtp://TaMobile/plans\\\"}");
        assertTrue(activity.logViewModel.messages.getFirst().contains(" TPHDTP IN ESC"));
        bridge(activity).postMessage("\"{\\\"type\\\":\\\"placeChangeRequest\\\",\\\"payload\\\":\\\"tphdtp://TpwMobile/home/details\\\"}\"");
        assertEquals(logged + 2, activity.logViewModel.messages.size());
        assertTrue(activity.logViewModel.messages.getFirst().contains(" TPHDTP IN ESC"));

        assertEquals("A\"b", bridge(activity).loopBack("\\u0041\\\"b"));
        // replayMessage sends the given JSON back into the page as window.postMessage with target
        // '*'. The script shows up only after the looper is drained.
        bridge(activity).replayMessage("{\"type\":\"show\",\"payload\":\"tphdtp://TpwMobile/home\"}");
        idle();
        assertEquals("window.postMessage({\"type\":\"show\",\"payload\":\"tphdtp://TpwMobile/home\"}, '*')", pageScript(activity));
    }

    /**
     * Polls up to 600 times with 50 ms sleeps, about 30 s in total. It drains the main looper on
     * each pass so callbacks from background work can land. The final assert fails the test if the
     * condition never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void untransmittedTokenLoginAndLogoutReachTheBackend() throws Exception {
        // Starts an in-process backend reporting version 1. Its tokens and logins collections
        // record what the app sends.
        PlannerBackend backend = PlannerBackend.start("1");
        try {
            SharedPreferences tpp = RuntimeEnvironment.getApplication().getSharedPreferences("tpp", 0);
            // Marks token-1 as not yet transmitted before launch, so startup has to send it
            // without any login.
            tpp.edit().putString("fcm", "token-1").putString("fcmNotTransmittedToken", "token-1").commit();
            MainActivity activity = launch(launcher());
            await(() -> backend.tokens.containsValue("token-1"));

            // After the stored token changes, the reported login must deliver both the login and
            // the new token.
            tpp.edit().putString("fcm", "token-2").commit();
            post(activity, "loginSuccessful", "tphdtp://login/?userId=1&customerId=2");
            await(() -> !backend.logins.isEmpty() && backend.tokens.containsValue("token-2"));

            // The session cookie goes away after it was seen: the device logs out.
            CookieManager.getInstance().setCookie(START, "tpsso=session");
            // The first init sees the tpsso cookie. After all cookies are removed, the second init
            // finds it gone, and the backend's login record is then cleared.
            post(activity, "init", "tphdtp://TpwMobile/");
            CookieManager.getInstance().removeAllCookies(null);
            post(activity, "init", "tphdtp://TpwMobile/");
            await(backend.logins::isEmpty);
        } finally {
            backend.stop();
        }
    }
}
