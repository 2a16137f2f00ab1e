package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the services check: the stand-in services (which only log) are always there.
 */
public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
