package com.ralnelio.bluedoublecheck.util;

import android.os.Build;

public final class VersionCheck {

    private VersionCheck() {
    }

    /**
     * True where the system offers notification access (API 18 and up).
     */
    public static boolean isNewerVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
