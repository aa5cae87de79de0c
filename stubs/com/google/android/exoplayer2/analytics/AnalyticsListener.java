// Stand-in (stubs/) for the media player library's analytics listener type: holds its event time.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {

    // An analytics event time; it carries nothing.
    final class EventTime {
    }
}
