/*
 * Wraps one private SharedPreferences file named "config", fetched anew on every call through
 * App.getContext(), so App's context must be ready before any use.
 */
package com.ixrivex.forest.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrivex.forest.base.App;

/**
 * Plain settings in one SharedPreferences file, reached through the application context, so
 * callers pass no Context.
 */
public class SPTools {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply() writes to disk in the background, but a following getString already sees the new
        // value in memory.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    /**删除某一项*/
    public static void clearItem(String key) {
        // After removal, getString and getBoolean return the caller's default.
        getSp().edit().remove(key).apply();
    }
}
