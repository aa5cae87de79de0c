// Stand-in (stubs/) for the media player library's DRM settings of a media item.
package e6;

public final class w0_2 {

    public w0_2(v0_2 builder) {
    }
}
