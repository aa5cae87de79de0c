// Stand-in (stubs/) for the media player library's playlist timeline: one window per holder snapshot.
package com.google.android.exoplayer2;

import java.util.List;

import com.google.android.exoplayer2.source.ShuffleOrder;

public final class PlaylistTimeline {

    public final int d;
    private final Object[] uids;
    private final ShuffleOrder.DefaultShuffleOrder shuffleOrder;

    public PlaylistTimeline(List holders, ShuffleOrder.DefaultShuffleOrder shuffleOrder) {
        d = holders.size();
        uids = new Object[d];
        for (int index = 0; index < d; index++) {
            uids[index] = ((ExoPlayerImpl.MediaSourceHolderSnapshot) holders.get(index)).uid;
        }
        this.shuffleOrder = shuffleOrder;
    }

    public boolean q() {
        return d == 0;
    }

    public int a(boolean shuffleModeEnabled) {
        if (q()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder.shuffled[0] : 0;
    }

    public Object uidOf(int windowIndex) {
        return uids[windowIndex];
    }

    public int indexOf(Object uid) {
        for (int index = 0; index < d; index++) {
            if (uids[index].equals(uid)) {
                return index;
            }
        }
        return -1;
    }
}
