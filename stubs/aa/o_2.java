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
        public final long timeMillis;

        public final Throwable exception;

        public final String threadName;

        public NonFatal(long timeMillis, Throwable exception, String threadName) {
            this.timeMillis = timeMillis;
            this.exception = exception;
            this.threadName = threadName;
        }
    }

    public static final class LogLine {
        public final long elapsedMillis;

        public final String text;

        public LogLine(long elapsedMillis, String text) {
            this.elapsedMillis = elapsedMillis;
            this.text = text;
        }
    }
}
