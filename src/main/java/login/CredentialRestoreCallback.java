/*
 * Checks the result of a script that put a saved login value back into the page by comparing it
 * with the value that was written, then logs whether the email or the password restore worked.
 */
package login;

import android.util.Log;
import android.webkit.ValueCallback;

import org.apache.commons.lang3.StringUtils;

import util.AppUtils;

public final class CredentialRestoreCallback implements ValueCallback {
    /**
     * Mode 0 selects the email messages; every other value, 1 or negative included, selects the
     * password messages.
     */
    public final int mode;
    public final String expected;

    /**
     * The constructor takes the expected value first and the mode second, the reverse of the field
     * order.
     */
    public CredentialRestoreCallback(String expected, int mode) {
        this.mode = mode;
        this.expected = expected;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (mode) {
            case 0:
                // The raw script result is JSON-unquoted before it is compared with the
                // expected value.
                if (StringUtils.equals(AppUtils.unwrap((String) obj), expected)) {
                    Log.d("LoginPageHelper", "User email restored");
                    return;
                } else {
                    Log.e("LoginPageHelper", "Failed to restore user email.");
                    return;
                }
            default:
                // StringUtils.equals is null-safe, so a null result counts as restored only when
                // expected is also null; a non-String result fails the cast with
                // ClassCastException.
                if (StringUtils.equals(AppUtils.unwrap((String) obj), expected)) {
                    Log.d("LoginPageHelper", "User password restored");
                    return;
                } else {
                    Log.e("LoginPageHelper", "Failed to restore user password.");
                    return;
                }
        }
    }
}
