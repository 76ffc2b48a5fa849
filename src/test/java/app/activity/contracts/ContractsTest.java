package app.activity.contracts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String A = "perm.A";
    private static final String B = "perm.B";
    private static final String EXTRA = "androidx.activity.result.contract.extra.PERMISSIONS";

    private final RequestMultiplePermissions contract = new RequestMultiplePermissions();

    @Test
    public void requestsPermissionsOrAnswersAtOnce() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).create().get();
        String[] both = {B, A};
        assertArrayEquals(both, contract.createIntent(activity, both).getStringArrayExtra(EXTRA));
        assertEquals(Map.of(), contract.getSynchronousResult(activity, new String[0]).value);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(A);
        assertNull(contract.getSynchronousResult(activity, both));
        app.grantPermissions(B);
        Map<String, Boolean> granted = (Map<String, Boolean>) contract.getSynchronousResult(activity, both).value;
        assertEquals(Map.of(B, true, A, true), granted);
        assertEquals(List.of(B, A), new ArrayList<>(granted.keySet()));
    }

    @Test
    public void parsesGrantResults() {
        Intent data = new Intent().putExtra(EXTRA, new String[] {B, null, A, "x"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> result = contract.parseResult(data, Activity.RESULT_OK);
        assertEquals(Map.of(B, true, A, false), result);
        assertEquals(List.of(B, A), new ArrayList<>(result.keySet()));
        assertEquals(Map.of(), contract.parseResult(data, Activity.RESULT_CANCELED));
        assertEquals(Map.of(), contract.parseResult(null, Activity.RESULT_OK));
    }

    @Test
    public void startActivityForResultPassesIntentAndWrapsResult() {
        Intent intent = new Intent("x");
        StartActivityForResult start = new StartActivityForResult();
        assertSame(intent, start.createIntent(new ComponentActivity(), intent));
        ActivityResult result = start.parseResult(intent, 7);
        assertEquals(7, result.getResultCode());
        assertSame(intent, result.getData());
    }
}
