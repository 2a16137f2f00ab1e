package b.a.a.a;

import android.content.Context;

/**
 * Stand-in for the time library's start-up, which loads time zone data from the app's resources.
 * joda-time on the JVM carries its own zone data, so there is nothing to load.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Context context) {
    }
}
