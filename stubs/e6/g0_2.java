// Stand-in (stubs/) for the media player library's "set the playlist" message to the playback thread.
package e6;

import java.util.List;

import com.google.android.exoplayer2.source.ShuffleOrder;

public final class g0_2 {

    public final List holders;

    public g0_2(List holders, ShuffleOrder.DefaultShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
    }
}
