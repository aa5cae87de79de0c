// Stand-in (stubs/) for the media player library's media metadata of a media item.
package com.google.android.exoplayer2;

public final class MediaMetadata {

    public static final MediaMetadata EMPTY = new MediaMetadata();
}
