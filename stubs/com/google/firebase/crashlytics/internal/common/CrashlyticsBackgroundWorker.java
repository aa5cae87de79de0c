// Stand-in (stubs/) for the Firebase Crashlytics background worker: one thread, tasks run in order.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class CrashlyticsBackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics worker");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
