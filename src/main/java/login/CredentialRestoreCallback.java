package login;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Logs whether a script that wrote back a stored credential returned the expected value. Mode 0
 * reports the email. Every other mode reports the password.
 */
public final class CredentialRestoreCallback implements ValueCallback {
    public final int mode;
    public final String expected;

    public CredentialRestoreCallback(String expected, int mode) {
        this.mode = mode;
        this.expected = expected;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int i = mode;
        String expectedValue = expected;
        switch (i) {
            case 0:
                // The raw script result goes through o5.b_2.P before it is compared with the
                // expected value.
                if (a8.c_2.a(o5.b_2.P((String) obj), expectedValue)) {
                    Log.d("LoginPageHelper", "User email restored");
                    return;
                } else {
                    Log.e("LoginPageHelper", "Failed to restore user email.");
                    return;
                }
            default:
                if (a8.c_2.a(o5.b_2.P((String) obj), expectedValue)) {
                    Log.d("LoginPageHelper", "User password restored");
                    return;
                } else {
                    Log.e("LoginPageHelper", "Failed to restore user password.");
                    return;
                }
        }
    }
}
