// Stand-in (stubs/) for the media player library's analytics collector: stamps events; it has no listeners to hand them to.
package f6;

import android.os.SystemClock;

import app.analytics.AnalyticsCollector;
import e6.d0_2;
import s7.c0_2;

public final class t_2 implements AnalyticsCollector {

    public c0_2 h;

    private final d0_2 player;

    public t_2(d0_2 player) {
        this.player = player;
    }

    @Override
    public Object generateEventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), player.g0.a, player.z(player.g0), player.v());
    }

    @Override
    public void sendEvent(Object eventTime, int eventFlag, Object event) {
    }

    public void release() {
    }
}
