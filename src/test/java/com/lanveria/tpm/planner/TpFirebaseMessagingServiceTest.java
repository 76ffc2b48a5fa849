/*
 * Starts TpFirebaseMessagingService through Robolectric with the intents the messaging library
 * delivers: a new-token intent or a message event. It checks the stored token, the enqueued
 * WorkManager upload, the notification channels and what happens to a push. A push goes into the
 * page as a pushNotification message when MainActivity is resumed on the push's module. Otherwise
 * it is posted as a notification whose tap intent relaunches the activity at the push's place.
 * Each start drains the main looper so posted work completes before the assertions.
 */
package com.lanveria.tpm.planner;

import static com.lanveria.tpm.planner.FrontendMessagesTest.pageScript;
import static com.lanveria.tpm.planner.FrontendMessagesTest.post;
import static com.lanveria.tpm.planner.MainActivityTest.TA;
import static com.lanveria.tpm.planner.MainActivityTest.idle;
import static com.lanveria.tpm.planner.MainActivityTest.lastUrl;
import static com.lanveria.tpm.planner.MainActivityTest.launch;
import static com.lanveria.tpm.planner.MainActivityTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.lanveria.tpm.planner.services.TpFirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messaging service, started as the system starts it: with a new token or a push message. */
@RunWith(RobolectricTestRunner.class)
public class TpFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    static void start(Intent intent) {
        // create followed by startCommand (flags 0, start id 1) is how the intent reaches the
        // service's message handling.
        Robolectric.buildService(TpFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        idle();
    }

    static void push(String link, String groupId, String title) {
        // Title and body use the gcm.n notification keys, and the rest are data fields. The
        // google, gcm, from, message_type and collapse_key entries must not reach the page
        // message.
        start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "Title").putExtra("gcm.n.body", "Body")
                .putExtra("mobileActionLink", link).putExtra("groupId", groupId).putExtra("title", title)
                .putExtra("google.message_id", "m1").putExtra("gcm.notification.e", "1").putExtra("from", "123")
                .putExtra("message_type", "x").putExtra("collapse_key", "c").putExtra("kind", "plan"));
    }

    static Intent newToken(String token) {
        return new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
    }

    @Test
    public void tokenIsStoredAndAChangeSent() {
        SharedPreferences tpp = app.getSharedPreferences("tpp", 0);
        WorkManager work = WorkManager.getInstance(app);
        // An empty token still leaves a non-empty stored fcm value, and since there was no
        // previous token nothing is sent.
        start(newToken(""));
        String token = tpp.getString("fcm", "");
        assertFalse(token.isEmpty());
        assertTrue(work.works.isEmpty());

        // Storing a different old token makes the next call a change. The new token is stored and
        // one UpdateFcmTokenWorker request carries it under TOKEN.
        tpp.edit().putString("fcm", "old").commit();
        start(newToken(token));
        assertEquals(token, tpp.getString("fcm", null));
        WorkRequest sent = work.works.values().iterator().next();
        assertEquals(1, work.works.size());
        assertTrue(sent.tags.contains("UpdateFcmTokenWorker"));
        assertEquals(token, sent.workSpec.input.getString("TOKEN"));

        // Starting the service creates both channels with these names and importances.
        NotificationChannel channel = nm.getNotificationChannel("#default");
        assertEquals("Planner messages", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        channel = nm.getNotificationChannel("#inapptoasts");
        assertEquals("In-app notifications", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }

    @Test
    public void messageGoesIntoTheResumedPage() {
        MainActivity activity = launch(launcher());
        post(activity, "placeChangeRequest", "tphdtp://TaMobile/tasks");
        // The group id is appended to the link as actionType, and the whole link is then
        // percent-encoded into the payload. The space in "g 1" is encoded twice, which is why
        // %2520 appears.
        push("tphdtp://TaMobile/tasks/7", "g 1", null);
        String script = pageScript(activity);
        assertTrue(script.startsWith("window.postMessage({\"type\":\"pushNotification\",\"payload\":\"tphdtp://TaMobile/?"));
        for (String part : new String[] {"silent=false", "title=Title", "message=Body", "kind=plan",
                "mobileActionLink=tphdtp%3A%2F%2FTaMobile%2Ftasks%2F7%3FactionType%3Dg%25201"}) {
            assertTrue(script.contains(part));
        }
        assertFalse(script.matches(".*(google|gcm|from|123|message_type|collapse_key).*"));
        // A push delivered into the page posts no system notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // With notifications disabled, the page message is marked silent. A link that already has
        // a query gets actionType joined with &.
        shadowOf(nm).setNotificationsEnabled(false);
        push("tphdtp://TaMobile/tasks?id=7", "g", null);
        script = pageScript(activity);
        assertTrue(script.contains("silent=true"));
        assertTrue(script.contains("%3Fid%3D7%26actionType%3Dg"));
        MainActivityTest.controller.pause().stop().destroy();
    }

    @Test
    public void messageOtherwiseBecomesANotificationThatOpensItsPlace() {
        // Clearing instance makes the first push find no activity at all, so it becomes a
        // notification.
        MainActivity.instance = null;
        push("tphdtp://TaMobile/tasks/7", null, "Data title");
        MainActivity activity = launch(launcher());
        // The login place is in a different module, so the second push also becomes a
        // notification. The third does too because the activity is paused.
        post(activity, "placeChangeRequest", "tphdtp://login/");
        push("tphdtp://TaMobile/tasks/7", null, "Data title");
        post(activity, "placeChangeRequest", "tphdtp://TaMobile/tasks");
        MainActivityTest.controller.pause();
        push("tphdtp://TaMobile/tasks/7", null, "Data title");
        MainActivityTest.controller.stop().destroy();

        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Three pushes gave three notifications. The last one is checked, and its title comes from
        // the data title field rather than the notification title.
        assertEquals(3, posted.size());
        Notification n = posted.get(2);
        assertEquals("#default", n.getChannelId());
        assertEquals("Data title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The tap intent targets the launcher component and carries the push's data extras.
        // Launching with it loads the module's page and keeps the link as the pending show.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(launcher().getComponent(), tapped.getComponent());
        assertEquals("plan", tapped.getStringExtra("kind"));
        activity = launch(tapped);
        assertEquals(TA, lastUrl(activity));
        assertEquals("tphdtp://TaMobile/tasks/7", activity.pendingShowEvent.getPayload());
        MainActivityTest.controller.pause().stop().destroy();
    }
}
