// Stand-in (stubs/) for the media player library's DefaultMediaSourceFactory: a new source per item.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public final class DefaultMediaSourceFactory {

    public MaskingMediaSource createMediaSource(MediaItem item) {
        return new MaskingMediaSource(item);
    }
}
