// Stand-in (stubs/) for the media player library's player listener.
package e6;

public interface PlayerEventListener {

    default void onTimelineChanged(h2_2 timeline, int reason) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlayerError(Exception error) {
    }

    default void onRenderedFirstFrame() {
    }
}
