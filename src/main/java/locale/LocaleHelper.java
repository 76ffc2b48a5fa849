/*
 * Reads and writes the chosen language code under the "Locale" key, and falls back to the default
 * locale's language when none is stored. setLocale saves the code, sets the process default
 * locale, updates the context's resources, and returns a context built on the new configuration,
 * which later lookups should use.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the app's language in the default preferences under "Locale" and applies it to a context.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static String getLocale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Locale", Locale.getDefault().getLanguage());
    }

    /** Stores the language, makes it the default and returns a context that uses it. */
    public static Context setLocale(Context context, String language) {
        // apply writes to disk in the background, but the in-memory value changes at once, so
        // getLocale sees the new language right away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Locale", language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Copied so that the context's current configuration object is not edited in place.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
