package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service: its trackers write to the log.
 */
public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** A tracker for the configuration with that resource id. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
