package com.d.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash reporter's start-up: reports nothing, only logs that it started.
 */
public final class d {
    private d() {
    }

    public static void a(Context context) {
        Log.i("CrashReporter", "Crash reporting stand-in started for " + context.getPackageName());
    }
}
