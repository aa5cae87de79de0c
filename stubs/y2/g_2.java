// Stand-in (stubs/) for Lottie's user-action enum under its shrunk name.
package y2;

public enum g_2 {
    PLAY_OPTION
}
