// Stand-in (stubs/) for the OkHttp-like duration check: the client's fixed timeout in milliseconds.
package bd;

import java.util.concurrent.TimeUnit;

public final class b_2 {
    // The timeout length: 60 of the caller's units (the messenger passes seconds, so one minute).
    private static final long DURATION = 60L;

    private b_2() {
    }

    public static int b(TimeUnit unit) {
        long millis = unit.toMillis(DURATION);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        return (int) millis;
    }
}
