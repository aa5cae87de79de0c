// Stand-in (stubs/) for the media player library's analytics collector: stamps events and hands them to its own listeners.
package f6;

import android.os.SystemClock;

import app.analytics.AnalyticsCollector;
import e6.d0_2;
import s7.ListenerSet;
import s7.c0_2;

public final class t_2 implements AnalyticsCollector {

    public c0_2 h;

    private final d0_2 player;
    private final ListenerSet listeners = new ListenerSet();

    public t_2(d0_2 player) {
        this.player = player;
    }

    @Override
    public Object generateEventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), player.g0.a, player.z(player.g0), player.v());
    }

    @Override
    public void sendEvent(Object eventTime, int eventFlag, Object event) {
        listeners.l(eventFlag, listener -> ((AnalyticsListener) listener).onEvent(eventTime, eventFlag, event));
    }

    public void release() {
        Object eventTime = generateEventTime();
        listeners.l(1028, listener -> ((AnalyticsListener) listener).onPlayerReleased(eventTime));
        listeners.k();
    }
}
