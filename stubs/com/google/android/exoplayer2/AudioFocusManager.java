// Stand-in (stubs/) for the media player library's audio focus manager: takes no real focus; allows play when asked to play.
package com.google.android.exoplayer2;

public final class AudioFocusManager {

    public Object playerControl;

    public void abandonAudioFocusIfHeld() {
    }

    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return playWhenReady ? 1 : -1;
    }
}
