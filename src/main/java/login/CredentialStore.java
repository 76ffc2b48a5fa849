/*
 * Writes a login's user and password into encrypted shared preferences under the keys "user" and
 * "password". Each call opens the preferences again, with a master key alias that
 * MasterKeys.getOrCreate fetches or creates. Empty values only produce warnings and are still
 * written over the earlier entries.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.lanveria.tpm.planner.json.LoginCredentials;

import org.apache.commons.lang3.StringUtils;

public final class CredentialStore {
    public static void saveCredentials(Context context, LoginCredentials loginCredentials) {
        try {
            EncryptedSharedPreferences prefs = EncryptedSharedPreferences.create(MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            String user = loginCredentials.user;
            String password = loginCredentials.password;
            boolean isEmpty = StringUtils.isEmpty(user);
            boolean isEmpty2 = StringUtils.isEmpty(password);
            // Warnings are logged for each empty value on its own, so an empty user and an empty
            // password log two lines; the write below runs in every case.
            if (isEmpty || isEmpty2) {
                if (isEmpty) {
                    Log.w("LoginPageHelper", "Saving empty user");
                }
                if (isEmpty2) {
                    Log.w("LoginPageHelper", "Saving empty password");
                }
            } else {
                Log.d("LoginPageHelper", "Saving credentials");
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user", loginCredentials.user);
            editor.putString("password", loginCredentials.password);
            // apply queues the disk write and returns at once, so the values may not be on disk
            // yet when this method returns.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
