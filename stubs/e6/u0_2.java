// Stand-in (stubs/) for the media player library's clipping settings of a media item.
package e6;

public final class u0_2 {

    public u0_2(s0_2 builder) {
    }
}
