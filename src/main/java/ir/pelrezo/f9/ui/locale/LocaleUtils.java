/*
 * Keeps the chosen app locale in a static field and saves its language code to both the default
 * shared preferences and SharedPreferencesManager. Each updateConfig overload applies that locale
 * on one side of API 17 (JELLY_BEAN_MR1): the ContextThemeWrapper form from 17 on, the Application
 * form below it. Both do nothing until setLocale has run in the same process. restartActivity
 * relaunches the task.
 */
package ir.pelrezo.f9.ui.locale;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

import java.util.Locale;

public class LocaleUtils {


    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static Locale sLocale;
    private static SharedPreferencesManager sdpm;

    public static void setLocale(Locale locale, Context context) {

        // The language code is written to the default preferences before the field is set and the
        // JVM default locale changes.
        persist(context, locale.getLanguage());
        sLocale = locale;

        sdpm = SharedPreferencesManager.getInstance(context);
        if (sLocale != null) {
            Locale.setDefault(sLocale);
            sdpm.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, sLocale.getLanguage());
        }
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
    }

    public static void updateConfig(ContextThemeWrapper wrapper) {
        // Android only accepts applyOverrideConfiguration before the wrapper's resources are first
        // used, so this has to run early in the context's life.
        if (sLocale == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        Configuration configuration = new Configuration();
        configuration.setLocale(sLocale);

        wrapper.applyOverrideConfiguration(configuration);
    }

    @SuppressWarnings("deprecation")
    public static void updateConfig(Application application, Configuration configuration) {
        if (sLocale == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) return;

        // Copies the current configuration so that only the locale differs, then pushes it into
        // the base context's resources.
        Configuration config = new Configuration(configuration);
        config.locale = sLocale;
        Resources res = application.getBaseContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void restartActivity(Activity activity) {
        RestartApp.restartThroughIntentCompatMakeRestartActivityTask(activity, activity);
    }
}
