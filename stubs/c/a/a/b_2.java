package c.a.a;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * Stand-in for a date-time; hands on to joda-time's DateTime.
 */
public final class b_2 {
    private final DateTime time;

    /** Now. */
    public b_2() {
        this(new DateTime());
    }

    public b_2(long millis) {
        this(new DateTime(millis));
    }

    private b_2(DateTime time) {
        this.time = time;
    }

    /** This time less the given hours, minutes and seconds. */
    public b_2 a(int hours, int minutes, int seconds) {
        return new b_2(time.minusHours(hours).minusMinutes(minutes).minusSeconds(seconds));
    }

    public Date c() {
        return time.toDate();
    }

    @Override
    public String toString() {
        return time.toString();
    }
}
