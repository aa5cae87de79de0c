// Stand-in (stubs/) for the Firebase Crashlytics controller: keeps the non-fatal records and log lines it is given; uploads nothing.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();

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
