// Stand-in (stubs/) for the media player library's media item.
package e6;

public final class d1_2 {

    public final String mediaId;
    public final u0_2 clipping;
    public final z0 localConfiguration;
    public final y0_2 liveConfiguration;
    public final f1_2 mediaMetadata;
    public final a1_2 requestMetadata;

    public d1_2(String mediaId, u0_2 clipping, z0 localConfiguration, y0_2 liveConfiguration,
            f1_2 mediaMetadata, a1_2 requestMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
