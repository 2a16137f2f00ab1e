/*
 * Checks whether a package is installed and opens a package's store page.
 */
package com.ralnelio.bluedoublecheck.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class InstalledApps {

    private InstalledApps() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Finding any package info means installed; NameNotFoundException means not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the store.
     */
    public static void openStore(Context context, String packageName) {
        // Throws ActivityNotFoundException when no installed app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
