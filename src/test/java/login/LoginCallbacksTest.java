/*
 * Feeds script results to the login callbacks and checks the newest LoginPageHelper log line,
 * prefixed E for errors and D otherwise, via lastLog.
 */
package login;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginCallbacksTest {

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoginPageHelper");
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        return (item.type == Log.ERROR ? "E " : "D ") + item.msg;
    }

    @Test
    public void logsScriptResults() {
        // The field callback logs index 0 as Email and 1 as Password, treating 1 as failure and 0
        // as success; submit takes null as success; restore succeeds when the quoted result
        // matches the value and fails when it differs.
        new LoginFieldCallback(0).onReceiveValue("1");
        assertEquals("E interceptLoginForm Email failed: 1", lastLog());
        new LoginFieldCallback(1).onReceiveValue("0");
        assertEquals("D interceptLoginForm Password succeeded", lastLog());
        new LoginSubmitCallback().onReceiveValue("null");
        assertEquals("D interceptLoginForm Submit succeeded", lastLog());
        new CredentialRestoreCallback("a@b.c", 0).onReceiveValue("\"a@b.c\"");
        assertEquals("D User email restored", lastLog());
        new CredentialRestoreCallback("secret", 1).onReceiveValue("\"other\"");
        assertEquals("E Failed to restore user password.", lastLog());
    }
}
