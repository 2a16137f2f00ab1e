/*
 * Wraps the file with typed getters and setters plus shorter aliases. Every write commits before
 * returning.
 */
package com.ralnelio.bluedoublecheck.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file, the same file FilterConversationsMethod and
 * SettingsActivity use. Missing booleans read as false and missing ints as 0.
 */
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("WhatsAppBlue", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit blocks until the file is written, so a value survives even if the process ends
        // right after.
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    /**
     * get and set work on int keys, save and load on booleans and, for save, strings. Each
     * delegates to the typed methods, so both spellings read and write the same entries.
     */
    public static int get(Context context, String key) {
        return getInt(context, key);
    }

    public static void set(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    public static void save(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean load(Context context, String key) {
        return getBoolean(context, key);
    }
}
