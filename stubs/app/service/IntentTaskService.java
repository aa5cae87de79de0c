// Stand-in (stubs/) for Firebase Messaging's EnhancedIntentService: counts started intents and stops when the last one is finished.
package app.service;

import android.app.Service;
import android.content.Intent;

public abstract class IntentTaskService extends Service {
    private final Object lock = new Object();
    private int lastStartId;
    private int runningTasks;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            runningTasks++;
        }
        return START_NOT_STICKY;
    }

    public void finishIntent(Intent intent) {
        synchronized (lock) {
            runningTasks--;
            if (runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }
}
