// Stand-in (stubs/) for the media player library's analytics listener.
package f6;

public interface AnalyticsListener {

    void onEvent(Object eventTime, int eventFlag, Object event);

    void onPlayerReleased(Object eventTime);
}
