// Stand-in (stubs/) for the media player library's playlist timeline: one window per holder snapshot.
package com.google.android.exoplayer2;

import java.util.List;

import com.google.android.exoplayer2.source.ShuffleOrder;

public final class PlaylistTimeline {

    public final int windowCount;
    private final Object[] uids;
    private final ShuffleOrder.DefaultShuffleOrder shuffleOrder;

    public PlaylistTimeline(List holders, ShuffleOrder.DefaultShuffleOrder shuffleOrder) {
        // Counts one window per holder, whereas the library's PlaylistTimeline adds up each holder
        // timeline's window count.
        windowCount = holders.size();
        uids = new Object[windowCount];
        for (int index = 0; index < windowCount; index++) {
            uids[index] = ((ExoPlayerImpl.MediaSourceHolderSnapshot) holders.get(index)).uid;
        }
        this.shuffleOrder = shuffleOrder;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder.shuffled[0] : 0;
    }

    public Object uidOf(int windowIndex) {
        return uids[windowIndex];
    }

    public int indexOf(Object uid) {
        for (int index = 0; index < windowCount; index++) {
            if (uids[index].equals(uid)) {
                return index;
            }
        }
        return -1;
    }
}
