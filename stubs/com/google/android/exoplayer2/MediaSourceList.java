// Stand-in (stubs/) for the media player library's playlist of media sources; only its holder is used.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MaskingMediaSource;

public final class MediaSourceList {

    // The playlist source holder: a source and a unique uid.
    public static final class MediaSourceHolder {

        public final MaskingMediaSource mediaSource;
        public final Object uid = new Object();

        public MediaSourceHolder(MaskingMediaSource source, boolean lazyPreparation) {
            mediaSource = source;
        }
    }
}
