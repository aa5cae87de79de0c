// Stand-in (stubs/) for the media player library's media source: keeps a one-window timeline for its item; opens nothing.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public class MaskingMediaSource {

    public final MaskingTimeline timeline;

    public MaskingMediaSource(MediaItem item) {
        timeline = new MaskingTimeline(item);
    }

    // The single-source timeline: one window for its item.
    public static final class MaskingTimeline {

        public MaskingTimeline(MediaItem item) {
        }
    }
}
