// Stand-in (stubs/) for the media player library's analytics event time.
package f6;

public final class EventTime {
}
