// Stand-in (stubs/) for the Firebase Crashlytics runnable handed to the background worker; kind 0 runs the task it carries.
package com.google.firebase.crashlytics.internal.common;

public final class WorkerRunnable implements Runnable {
    private final int kind;
    private final Object task;

    public WorkerRunnable(int kind, CrashlyticsBackgroundWorker worker, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((Runnable) task).run();
        }
    }
}
