/*
 * Keeps the app's string, boolean and long values in the one private SharedPreferences file named
 * by PREF_NAME, so every caller that passes any Context reads and writes the same store. Each call
 * looks the file up again through getPreferences, and no instance is ever held. Writes go through
 * apply(), so a read right after a write already sees the value while the disk write finishes in
 * the background.
 */
package com.rennonex.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings and cached data in one private preferences file.
 */
public class PreferenceConnector {

    private static final String PREF_NAME = "app_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * The listener is handed straight to SharedPreferences, which may hold it only weakly, so a
     * caller that drops its own reference can stop getting change calls.
     */
    public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }
}
