// Stand-in (stubs/) for the Firebase Crashlytics write-log task: appends one line to the controller's log.
package com.google.firebase.crashlytics.internal.common;

public final class LogTask implements Runnable {
    private final CrashlyticsController controller;
    private final long elapsedMillis;
    private final String message;

    public LogTask(CrashlyticsController controller, long elapsedMillis, String message) {
        this.controller = controller;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        controller.logLines.add(new CrashlyticsController.LogLine(elapsedMillis, message));
    }
}
