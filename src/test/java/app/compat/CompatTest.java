package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.SharedElementCallback.OnSharedElementsReadyListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityRecreator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.State;

import app.compat.ActivityCompatHelper.ActivityStartHelper;
import app.compat.ActivityCompatHelper.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    public static class KeyActivity extends LifecycleActivity {
        final List<String> log = new ArrayList<>();

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            log.add("activity");
            return true;
        }
    }

    @Test
    public void helperReachesActivityAndListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent intent = new Intent("x");
        ActivityStartHelper.startActivityForResultCompat(activity, intent, 3, null);
        assertSame(intent, shadow.getNextStartedActivityForResult().intent);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        ActivityStartHelper.startIntentSenderForResultCompat(
                activity, pending.getIntentSender(), 4, null, 0, 0, 0, null);
        assertEquals(4, shadow.getLastIntentSenderRequest().requestCode);
        String[] permissions = {"android.permission.CAMERA"};
        PermissionHelper.requestPermissions(activity, permissions, 5);
        assertArrayEquals(permissions, shadow.getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        assertTrue(PermissionHelper.needsPermissionRationale(activity, permissions[0]));
        boolean[] ready = {false};
        PermissionHelper.notifySharedElementsReady((OnSharedElementsReadyListener) () -> ready[0] = true);
        assertTrue(ready[0]);
        ActivityStartHelper.finishTaskAffinity(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleFollowsActivityAndKeysGoToViewsFirst() {
        ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class);
        KeyActivity activity = controller.get();
        Lifecycle lifecycle = activity.getLifecycle();
        controller.create();
        assertEquals(State.CREATED, lifecycle.getCurrentState());
        controller.start();
        assertEquals(State.STARTED, lifecycle.getCurrentState());
        controller.resume().visible();
        assertEquals(State.RESUMED, lifecycle.getCurrentState());
        controller.saveInstanceState(new Bundle());
        assertEquals(State.CREATED, lifecycle.getCurrentState());

        View view = new View(activity);
        view.setFocusableInTouchMode(true);
        activity.setContentView(view);
        view.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        view.setOnKeyListener((v, code, event) -> {
            activity.log.add("view");
            return false;
        });
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(List.of("view", "activity"), activity.log);
    }

    @Test
    public void notificationActionHasIconTitleAndIntent() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), 0);
        NotificationAction action = new NotificationAction("Open", intent);
        assertEquals(com.lanveria.tpm.planner.R.drawable.ic_action, action.iconResId);
        assertEquals("Open", action.title.toString());
        assertSame(intent, action.actionIntent);
        assertTrue(action.autoCancel);
        assertNull(action.remoteInputs);
    }

    @Test
    public void deferredTasksSetTheMemberAndUnregister() {
        List<Activity> created = new ArrayList<>();
        ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
        };
        new DeferredAssignment(callbacks, "v").run();
        assertEquals("v", callbacks.currentlyRecreatingActivity);

        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(callbacks);
        Robolectric.buildActivity(Activity.class).create();
        new UnregisterCallbacksTask(application, callbacks).run();
        Robolectric.buildActivity(Activity.class).create();
        assertEquals(1, created.size());
    }
}
