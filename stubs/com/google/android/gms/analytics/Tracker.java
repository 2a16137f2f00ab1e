package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics tracker: hits go to the log.
 */
public final class Tracker {
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "screen " + screenName + ": " + hit);
    }
}
