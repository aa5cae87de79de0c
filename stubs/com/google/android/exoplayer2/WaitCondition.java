// Stand-in (stubs/) for the media player library's wait condition; kind 0: the playback thread has released.
package com.google.android.exoplayer2;

public final class WaitCondition {

    private final ExoPlayerImplInternal player;

    public WaitCondition(ExoPlayerImplInternal player, int kind) {
        this.player = player;
    }

    public boolean get() {
        return player.released;
    }
}
