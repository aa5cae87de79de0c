// Stand-in (stubs/) for AndroidX WorkManager: keeps the unique periodic work in memory; nothing is scheduled.
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class WorkManager {
    private static WorkManager instance;

    public final Map<String, PeriodicWorkRequest> uniqueWork = new HashMap<>();

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager();
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        uniqueWork.putIfAbsent(uniqueWorkName, request);
    }
}
