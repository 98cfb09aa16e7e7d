/*
 * Keeps the app's string settings in the private SharedPreferences file APP_PREFERENCES, reopened
 * from the given Context on every call.
 */
package com.galreza.skyblock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the app's string settings, such as the configuration JSON under "app_preferences".
 */
public class AppPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static String read(Context context, String key) {
        // Returns null for a key that was never written.
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
