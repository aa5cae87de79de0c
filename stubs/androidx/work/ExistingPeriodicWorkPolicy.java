// Stand-in (stubs/) for AndroidX WorkManager's ExistingPeriodicWorkPolicy: KEEP leaves already enqueued work of the same name in place.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP
}
