// Stand-in (stubs/) for AndroidX WorkManager's WorkerParameters: an opaque token handed to a worker.
package androidx.work;

public final class WorkerParameters {
}
