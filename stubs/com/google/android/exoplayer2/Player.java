// Stand-in (stubs/) for the media player library's player interface; only its listener is used.
package com.google.android.exoplayer2;

public interface Player {

    // The player listener.
    interface Listener {

        default void onPlayerError(Exception error) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
