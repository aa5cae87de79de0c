// Stand-in (stubs/) for the media player library's analytics collector: hands out event times that carry nothing; it has no listeners to hand events to.
package com.google.android.exoplayer2.analytics;

import app.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public final class DefaultAnalyticsCollector implements AnalyticsCollector {

    public SystemHandlerWrapper handler;

    public DefaultAnalyticsCollector(ExoPlayerImpl player) {
    }

    @Override
    public Object generateEventTime() {
        return new AnalyticsListener.EventTime();
    }

    @Override
    public void sendEvent(Object eventTime, int eventFlag, Object event) {
    }

    public void releaseInternal() {
    }
}
