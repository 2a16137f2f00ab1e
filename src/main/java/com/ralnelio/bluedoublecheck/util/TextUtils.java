package com.ralnelio.bluedoublecheck.util;

public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Removes the spaces around a part of a notification line.
     */
    public static String clean(String text) {
        return text.trim();
    }
}
