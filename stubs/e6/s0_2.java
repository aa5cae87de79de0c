// Stand-in (stubs/) for the media player library's clipping builder: start 0, no end.
package e6;

public final class s0_2 {

    public long startPositionMs = 0;
    public long endPositionMs = Long.MIN_VALUE;
}
