/*
 * Typed read and write helpers over a single private SharedPreferences file, "app_config", opened
 * through the application context so callers with any Context share one store. Writes use apply,
 * so a later read in the same process sees the value at once while the disk write happens in the
 * background. Reads fall back to 0 or false for a missing key, so contains is the only way to tell
 * an unset key from a stored zero. A key written with one type and read with another throws
 * ClassCastException.
 */
package com.iflytek.dz.voicereader.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * Alias of getInt with the same 0 default.
     */
    public static int get(Context context, String key) {
        return getInt(context, key);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
