// Stand-in (stubs/) for the Firebase Crashlytics controller: keeps the non-fatal records and log lines it is given; uploads nothing.
package aa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ya.q_2;

public final class o_2 {
    public final q_2 e = new q_2();

    public final List<NonFatal> nonFatals = Collections.synchronizedList(new ArrayList<>());

    public final List<LogLine> logLines = Collections.synchronizedList(new ArrayList<>());

    public static final class NonFatal {
        public final Throwable exception;

        public NonFatal(long timeMillis, Throwable exception, String threadName) {
            this.exception = exception;
        }
    }

    public static final class LogLine {
        public final String text;

        public LogLine(long elapsedMillis, String text) {
            this.text = text;
        }
    }
}
