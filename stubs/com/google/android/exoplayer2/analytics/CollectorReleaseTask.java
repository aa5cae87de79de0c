// Stand-in (stubs/) for the media player library's release task; kind 21 releases its analytics collector.
package com.google.android.exoplayer2.analytics;

public final class CollectorReleaseTask implements Runnable {

    private final Object target;
    private final int kind;

    public CollectorReleaseTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) {
            ((DefaultAnalyticsCollector) target).releaseInternal();
        }
    }
}
