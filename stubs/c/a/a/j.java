package c.a.a;

import org.joda.time.Duration;

/**
 * Stand-in for a duration; hands on to joda-time's Duration.
 */
public final class j {
    private final Duration duration;

    public j(long startMillis, long endMillis) {
        this(new Duration(startMillis, endMillis));
    }

    private j(Duration duration) {
        this.duration = duration;
    }

    /** One day. */
    public static j a() {
        return new j(Duration.standardDays(1));
    }

    /** One minute. */
    public static j b() {
        return new j(Duration.standardMinutes(1));
    }

    /** Whether this duration is longer than the other. */
    public boolean a(j other) {
        return duration.isLongerThan(other.duration);
    }
}
