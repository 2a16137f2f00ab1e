/*
 * Logs sessions and events locally; the API key and logging settings are ignored.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics agent: sessions and events go to the log.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName());
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
