// Stand-in (stubs/) for the media player library's media source type: holds its media period id.
package com.google.android.exoplayer2.source;

public interface MediaSource {

    // The media period id: the period uid.
    final class MediaPeriodId {

        public static final MediaPeriodId PLACEHOLDER = new MediaPeriodId(new Object());

        public final Object periodUid;

        public MediaPeriodId(Object uid) {
            periodUid = uid;
        }
    }
}
