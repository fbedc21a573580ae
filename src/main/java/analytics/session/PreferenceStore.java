/*
 * Reads and writes int, long and string values in one private SharedPreferences file, opened
 * through the context held by AppContextHolder. Each typed get and put turns the caller's key into
 * a namespaced key with a fixed prefix, so a value written by putInt is found by getInt under the
 * same short key. Writes use apply, so they update the in-memory preferences at once and reach
 * disk asynchronously.
 */
package analytics.session;

import android.content.SharedPreferences;

import analytics.core.AppContextHolder;

import java.util.Locale;

public final class PreferenceStore {
    private static final String PREF_FILE_NAME = "FLURRY_SHARED_PREFERENCES";
    private static final String KEY_PREFIX = "com.flurry.sdk.%s";

    public static void putInt(String key, int value) {
        // AppContextHolder.context must be set before any call, or this throws
        // NullPointerException.
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // For key "score" the stored key is the prefix pattern with %s replaced by score;
        // Locale.US keeps the formatting independent of the device locale.
        editor.putInt(String.format(Locale.US, KEY_PREFIX, key), value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        // Returns defaultValue when the prefixed key is absent; a value of another type stored
        // under that key makes SharedPreferences throw ClassCastException.
        return prefs.getInt(String.format(Locale.US, KEY_PREFIX, key), defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(String.format(Locale.US, KEY_PREFIX, key), value);
        editor.apply();
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        return prefs.getLong(String.format(Locale.US, KEY_PREFIX, key), defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(String.format(Locale.US, KEY_PREFIX, key), value);
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        return prefs.getString(String.format(Locale.US, KEY_PREFIX, key), defaultValue);
    }

    // Unlike the other methods, the key is used as given, without the prefix.
    public static void remove(String key) {
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREF_FILE_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // To delete a value written by the put methods, the caller must therefore pass the already
        // prefixed key.
        editor.remove(key);
        editor.apply();
    }
}
