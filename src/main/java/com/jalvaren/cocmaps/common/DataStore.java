/*
 * Static helpers that store strings in a single private SharedPreferences file. Each call goes
 * through the application context, so the same file is used whichever Activity or Service is
 * passed in.
 */
package com.jalvaren.cocmaps.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataStore {

    private static String PREFERENCES_NAME = "coc-preference";


    public static void clear(Context context, String key) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }


    public static String get(Context context, String key) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // A missing key returns "" rather than null.
        return preferences.getString(key, "");
    }


    public static void save(Context context, String key, String value) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
