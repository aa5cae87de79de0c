// Stand-in (stubs/) for the media player library's analytics event time.
package f6;

import e6.h2_2;

public final class EventTime {

    public final long realtimeMs;
    public final h2_2 timeline;
    public final int windowIndex;
    public final long positionMs;

    public EventTime(long realtimeMs, h2_2 timeline, int windowIndex, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
