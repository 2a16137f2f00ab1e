/*
 * Checks and requests the access the app needs to see other apps' notifications. Where
 * VersionCheck reports notification access, it reads the system's list of enabled notification
 * listeners; on older systems it reads the enabled accessibility services. The open methods send
 * the user to the matching settings screen by the same rule.
 */
package com.ralnelio.bluedoublecheck.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ralnelio.bluedoublecheck.notification.NotificationListener;

/**
 * Tells whether the app may read notifications and opens the system screens that grant it.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    public static boolean isAccessGranted(Context context) {
        return VersionCheck.isNewerVersion() ? isNotificationAccessEnabled(context) : isAccessibilityEnabled(context);
    }

    /**
     * True when the system's enabled notification listeners hold this app's listener.
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        // The value is a colon-separated list of flattened component names, so a substring search
        // for this listener's "package/class" form finds it. A null value means none are enabled.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null
                && listeners.contains(new ComponentName(context, NotificationListener.class).flattenToString());
    }

    /**
     * True when an accessibility service of this package is enabled.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The trailing "/" limits the match to entries whose component begins with this package,
        // as in "package/service".
        return services != null && services.contains(context.getPackageName() + "/");
    }

    /**
     * The system's accessibility switch.
     */
    public static boolean isAccessibilityOn(Context context) {
        // A missing setting reads as 0, so false.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static boolean isServiceRunning(Context context) {
        // Ignores the context; the result is true only between the listener's onCreate and
        // onDestroy in this process.
        return NotificationListener.isRunning();
    }

    public static void openAccessSettings(Context context) {
        if (VersionCheck.isNewerVersion()) {
            openNotificationSettings(context);
        } else {
            openAccessibilitySettings(context);
        }
    }

    public static void openNotificationSettings(Context context) {
        // The settings action is spelled out as a string rather than taken from a Settings
        // constant.
        context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    public static void openAccessibilitySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
