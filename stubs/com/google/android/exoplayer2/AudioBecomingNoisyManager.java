// Stand-in (stubs/) for the media player library's audio-becoming-noisy manager: registers no receiver.
package com.google.android.exoplayer2;

public final class AudioBecomingNoisyManager {

    public void setEnabled(boolean enabled) {
    }
}
