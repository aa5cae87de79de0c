// Stand-in (stubs/) for the media player library's track selector: holds its listener and bandwidth meter.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {

    public Object listener;
    public Object bandwidthMeter;
    public final Object lock = new Object();
    public SpatializerWrapperV32 spatializer;

    public DefaultTrackSelector(Object listener, Object bandwidthMeter) {
        this.listener = listener;
        this.bandwidthMeter = bandwidthMeter;
    }

    // The spatializer wrapper; the stand-in never makes one.
    public static final class SpatializerWrapperV32 {

        public Object spatializer;
        public Object handler;
        public Object listener;
    }
}
