// Stand-in (stubs/) for the media player library's analytics event time.
package f6;

import e6.h2_2;

public final class EventTime {

    public EventTime(long realtimeMs, h2_2 timeline, int windowIndex, long positionMs) {
    }
}
