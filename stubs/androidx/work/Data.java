// Stand-in (stubs/) for AndroidX WorkManager's Data: the empty output of a worker.
package androidx.work;

public final class Data {
    public static final Data EMPTY = new Data();

    private Data() {
    }
}
