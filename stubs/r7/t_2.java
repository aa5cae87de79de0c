// Stand-in (stubs/) for the media player library's bandwidth meter: measures nothing, keeps its listeners.
package r7;

public final class t_2 {

    public final EventListeners b = new EventListeners();
}
