/*
 * Logs whether a script that hooks the login form's email or password field reported failure;
 * field 0 means email and every other value means password.
 */
package login;

import android.util.Log;
import android.webkit.ValueCallback;

import org.apache.commons.lang3.StringUtils;

public final class LoginFieldCallback implements ValueCallback {
    public final int field;

    public LoginFieldCallback(int field) {
        this.field = field;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The result must be a String or null; only the exact text "1" counts as failure, so null,
        // "0" or any other text logs success.
        String value = (String) obj;
        switch (field) {
            case 0:
                if (StringUtils.equals(value, "1")) {
                    Log.e("LoginPageHelper", "interceptLoginForm Email failed: " + value);
                    return;
                } else {
                    Log.d("LoginPageHelper", "interceptLoginForm Email succeeded");
                    return;
                }
            default:
                if (StringUtils.equals(value, "1")) {
                    Log.e("LoginPageHelper", "interceptLoginForm Password failed: " + value);
                    return;
                } else {
                    Log.d("LoginPageHelper", "interceptLoginForm Password succeeded");
                    return;
                }
        }
    }
}
