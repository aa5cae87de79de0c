// Stand-in (stubs/) for the media player library's live playback settings of a media item.
package e6;

public final class y0_2 {

    public y0_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
            float maxPlaybackSpeed) {
    }
}
