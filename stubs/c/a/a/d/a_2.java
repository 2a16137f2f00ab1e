package c.a.a.d;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Stand-in for a date format factory; hands on to joda-time's DateTimeFormat.
 */
public final class a_2 {
    private a_2() {
    }

    /** A formatter for the pattern. */
    public static DateTimeFormatter a(String pattern) {
        return DateTimeFormat.forPattern(pattern);
    }
}
