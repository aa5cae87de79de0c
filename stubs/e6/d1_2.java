// Stand-in (stubs/) for the media player library's media item.
package e6;

public final class d1_2 {

    public d1_2(String mediaId, u0_2 clipping, z0 localConfiguration, y0_2 liveConfiguration,
            f1_2 mediaMetadata, a1_2 requestMetadata) {
    }
}
