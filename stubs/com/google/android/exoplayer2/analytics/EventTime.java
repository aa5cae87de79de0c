// Stand-in (stubs/) for the media player library's analytics event time.
package com.google.android.exoplayer2.analytics;

public final class EventTime {
}
