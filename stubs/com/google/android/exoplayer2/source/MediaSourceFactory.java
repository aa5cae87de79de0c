// Stand-in (stubs/) for the media player library's media source factory: a new source per item.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public final class MediaSourceFactory {

    public MaskingMediaSource createMediaSource(MediaItem item) {
        return new MaskingMediaSource(item);
    }
}
