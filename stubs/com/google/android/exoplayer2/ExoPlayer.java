// Stand-in (stubs/) for the media player library's player interface; only its builder is used.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

public interface ExoPlayer {

    // The player builder: the calling looper and the defaults.
    final class Builder {

        public final Looper looper;
        public final long releaseTimeoutMs = 500;
        public final boolean useLazyPreparation = true;
        public boolean buildCalled;

        public Builder(Context context) {
            looper = Looper.myLooper();
        }
    }
}
