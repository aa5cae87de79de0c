// Stand-in (stubs/) for the media player library's media source: keeps a one-window timeline for its item; opens nothing.
package com.google.android.exoplayer2.source;

import e6.d1_2;

public class MaskingMediaSource {

    public final MaskingTimeline timeline;

    public MaskingMediaSource(d1_2 item) {
        timeline = new MaskingTimeline(item);
    }

    // The single-source timeline: one window for its item.
    public static final class MaskingTimeline {

        public MaskingTimeline(d1_2 item) {
        }
    }
}
