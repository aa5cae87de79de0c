// Stand-in (stubs/) for a library selector Runnable; kind 21 releases the media player's analytics collector.
package androidx.activity;

public final class d_2 implements Runnable {

    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) {
            ((com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) target).release();
        }
    }
}
