package com.ralnelio.bluedoublecheck.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version and the use counters kept for it.
 */
public final class AppVersion {

    private AppVersion() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * Stores the running version under "versionCode"; ConversationListActivity compares it with
     * the next version that starts.
     */
    public static void saveVersion(Context context) {
        Prefs.set(context, "versionCode", getVersionCode(context));
    }

    /**
     * Counts one use of a main screen under "numUses" and, on the first run, stores the version
     * the app was installed with under "firstVersionCode".
     */
    public static void checkVersion(Context context) {
        Prefs.set(context, "numUses", Prefs.getInt(context, "numUses") + 1);
        if (Prefs.getInt(context, "firstVersionCode") == 0) {
            Prefs.set(context, "firstVersionCode", getVersionCode(context));
        }
    }
}
