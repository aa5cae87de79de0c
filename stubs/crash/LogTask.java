// Stand-in (stubs/) for the Firebase Crashlytics write-log task: appends one line to the controller's log.
package crash;

import aa.o_2;

public final class LogTask implements Runnable {
    private final o_2 controller;
    private final long elapsedMillis;
    private final String message;

    public LogTask(o_2 controller, long elapsedMillis, String message) {
        this.controller = controller;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        controller.logLines.add(new o_2.LogLine(elapsedMillis, message));
    }
}
