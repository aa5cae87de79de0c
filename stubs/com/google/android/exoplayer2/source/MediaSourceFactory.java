// Stand-in (stubs/) for the media player library's media source factory: a new source per item.
package com.google.android.exoplayer2.source;

import e6.d1_2;

public final class MediaSourceFactory {

    public MaskingMediaSource createMediaSource(d1_2 item) {
        return new MaskingMediaSource(item);
    }
}
