// Stand-in (stubs/) for the media player library's playback info: an immutable snapshot except p and q.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.PeriodId;

public final class PlaybackInfo {

    public final PlaylistTimeline a;
    public final PeriodId b;
    public final int e;
    public final boolean o;
    public long p;
    public long q;
    public final long r;
    public final boolean playWhenReady;
    public final PeriodId loadingPeriodId;

    public PlaybackInfo(PlaylistTimeline a, PeriodId b, int e, boolean o, long p, long q, long r, boolean playWhenReady,
            PeriodId loadingPeriodId) {
        this.a = a;
        this.b = b;
        this.e = e;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.playWhenReady = playWhenReady;
        this.loadingPeriodId = loadingPeriodId;
    }

    public PlaybackInfo a() {
        return new PlaybackInfo(a, b, e, false, p, q, r, playWhenReady, loadingPeriodId);
    }

    public PlaybackInfo b(PeriodId id) {
        return new PlaybackInfo(a, b, e, o, p, q, r, playWhenReady, id);
    }

    public PlaybackInfo g(int state) {
        return new PlaybackInfo(a, b, state, o, p, q, r, playWhenReady, loadingPeriodId);
    }

    public PlaybackInfo withPlayWhenReady(boolean value) {
        return new PlaybackInfo(a, b, e, o, p, q, r, value, loadingPeriodId);
    }
}
