// Stand-in (stubs/) for the Firebase Crashlytics write-non-fatal task.
package com.google.firebase.crashlytics.internal.common;

public final class WriteNonFatalTask implements Runnable {
    private final CrashlyticsController controller;
    private final long timestampMillis;
    private final Throwable exception;
    private final Thread thread;

    public WriteNonFatalTask(CrashlyticsController controller, long timestampMillis, Throwable exception, Thread thread) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.exception = exception;
        this.thread = thread;
    }

    @Override
    public void run() {
        // Kept only in memory here; Crashlytics writes it to disk for upload.
        controller.nonFatals.add(new CrashlyticsController.NonFatal(timestampMillis, exception, thread.getName()));
    }
}
