// Stand-in (stubs/) for the media player library's wait condition; kind 0: the playback thread has released.
package e6;

public final class e0_2 {

    private final k0_2 player;

    public e0_2(k0_2 player, int kind) {
        this.player = player;
    }

    public boolean get() {
        return player.y;
    }
}
