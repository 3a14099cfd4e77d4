/*
 * Reads and writes the app's default SharedPreferences through App.getInstance(), so it works only
 * after App.onCreate has run.
 */
package com.travel.manager.Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.travel.manager.App;

public class PreferencesUtils {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    /**
     * 没有保存过时为 null
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
