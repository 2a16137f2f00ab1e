package com.ralnelio.bluedoublecheck.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Formats message timestamps in the user's locale.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * The time for today's messages, the date for older ones.
     */
    public static String format(Context context, long timestamp) {
        if (DateUtils.isToday(timestamp)) {
            return formatTime(context, timestamp);
        }
        return DateFormat.getDateFormat(context).format(new Date(timestamp));
    }

    public static String formatTime(Context context, long timestamp) {
        return DateFormat.getTimeFormat(context).format(new Date(timestamp));
    }
}
