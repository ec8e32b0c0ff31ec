package ir.pelrezo.f9.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file keyed by the names of Key. A single instance is
 * shared; getInstance() without a context returns the one made by an earlier getInstance(Context).
 */
public class SharedPreferencesManager {

    private static final String PREFERENCES_NAME = "ir.pelrezo.f9.preferences";
    private static SharedPreferencesManager instance;

    private final Context context;
    private final SharedPreferences preferences;

    public enum Key {
        ACTIVE_DEVICE_TYPE, ACTIVE_NAME_DEVICE, ACTIVE_NUMBER_PHONE_DEVICE, ACTIVE_PASSWORD_DEVICE,
        ACTIVE_SET_DEFAULT_NAME_DEVICE, ACTIVE_SIM_TYPE, ACTIVE_USER_TYPE, ALARM_NUMBER, APP_PASSWORD,
        AUTO_LOGIN, CONTROL_NUMBER, DEFAULT_LANGUAGE, DEVICE, DEVICE_CATEGORY, DEVICE_VERSION,
        DEVICE_VERSION_CODE, FINGERPRINT, ID_DEVICE, KEY_RECIVER, LOGIN_LANGUAGE, MCIRCEL,
        MEMORY_NUMBER, MESSAGE_AUTO_CHECK_UPDATE, NEW_NEWS, OUTPUT_NAME, OUTPUT_NUMBER,
        PRIVACY_POLICY, REMOTE_NAME, REMOTE_NUMBER, SECTIONS_NAME, SECTIONS_NUMBER,
        SELECTED_POSITION, SENSOR_NUMBER, SHOW_APP_INFORMATION, SHOW_PASSWORD, SMART_KEY_NAME,
        SMART_KEY_NUMBER, TYPEDEVICE, ZONE_NUMBER, ZONE_WIRE_LESS_NAME, ZONE_WIRE_LESS_NUMBER,
        ZONE_WIRE_NAME, ZONE_WIRE_NUMBER
    }

    private SharedPreferencesManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A new application context (a new process or test run) gets a new instance.
     */
    public static synchronized SharedPreferencesManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext)
            instance = new SharedPreferencesManager(appContext);
        return instance;
    }

    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    /**
     * Null when the key was never written.
     */
    public String getString(Key key) {
        return getString(key, null);
    }

    public String getString(Key key, String defaultValue) {
        return preferences.getString(key.name(), defaultValue);
    }

    public int getInt(Key key) {
        return getInt(key, 0);
    }

    public int getInt(Key key, int defaultValue) {
        return preferences.getInt(key.name(), defaultValue);
    }

    public boolean getBoolean(Key key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    // commit, not apply: the language restart ends the process with System.exit right after a put.

    /**
     * A null value removes the key, so getString gives its default again.
     */
    public void put(Key key, String value) {
        preferences.edit().putString(key.name(), value).commit();
    }

    public void put(Key key, int value) {
        preferences.edit().putInt(key.name(), value).commit();
    }

    public void put(Key key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).commit();
    }
}
