// Stand-in (stubs/) for OkHttp's duration check: the client's fixed timeout in milliseconds.
package okhttp3.internal;

import java.util.concurrent.TimeUnit;

public final class Util {
    // The timeout length: 60 of the caller's units (the messenger passes seconds, so one minute).
    private static final long DURATION = 60L;

    private Util() {
    }

    public static int checkDuration(TimeUnit unit) {
        long millis = unit.toMillis(DURATION);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        return (int) millis;
    }
}
