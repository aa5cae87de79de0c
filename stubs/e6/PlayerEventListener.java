// Stand-in (stubs/) for the media player library's player listener.
package e6;

public interface PlayerEventListener {

    default void onPlayerError(Exception error) {
    }

    default void onRenderedFirstFrame() {
    }
}
