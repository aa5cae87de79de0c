// Stand-in (stubs/) for the media player library's playback info: an immutable snapshot except p and q.
package e6;

import com.google.android.exoplayer2.source.PeriodId;

public final class v1_2 {

    public final h2_2 a;
    public final PeriodId b;
    public final int e;
    public final boolean o;
    public long p;
    public long q;
    public final long r;
    public final boolean playWhenReady;
    public final PeriodId loadingPeriodId;

    public v1_2(h2_2 a, PeriodId b, int e, boolean o, long p, long q, long r, boolean playWhenReady,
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

    public v1_2 a() {
        return new v1_2(a, b, e, false, p, q, r, playWhenReady, loadingPeriodId);
    }

    public v1_2 b(PeriodId id) {
        return new v1_2(a, b, e, o, p, q, r, playWhenReady, id);
    }

    public v1_2 g(int state) {
        return new v1_2(a, b, state, o, p, q, r, playWhenReady, loadingPeriodId);
    }

    public v1_2 withPlayWhenReady(boolean value) {
        return new v1_2(a, b, e, o, p, q, r, value, loadingPeriodId);
    }
}
