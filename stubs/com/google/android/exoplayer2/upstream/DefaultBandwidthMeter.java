// Stand-in (stubs/) for the media player library's bandwidth meter: measures nothing, keeps its listeners.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public final EventListeners eventListeners = new EventListeners();
}
