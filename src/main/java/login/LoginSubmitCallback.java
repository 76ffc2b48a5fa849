/*
 * Logs the outcome of the login form's submit hook: exactly "1" counts as failure and every other
 * result, null included, as success.
 */
package login;

import android.util.Log;
import android.webkit.ValueCallback;

import org.apache.commons.lang3.StringUtils;

public final class LoginSubmitCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
        if (StringUtils.equals(value, "1")) {
            Log.e("LoginPageHelper", "interceptLoginForm Submit failed: " + value);
        } else {
            Log.d("LoginPageHelper", "interceptLoginForm Submit succeeded");
        }
    }
}
