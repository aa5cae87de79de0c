// Stand-in (stubs/) for the media player library's local configuration of a media item.
package e6;

import android.net.Uri;

import java.util.List;

import l9.x1_2;

public final class z0 {

    public final Uri uri;
    public final String mimeType;
    public final w0_2 drm;
    public final Object adsConfig;
    public final List streamKeys;
    public final String customCacheKey;
    public final x1_2 subtitles;
    public final Object tag;

    public z0(Uri uri, String mimeType, w0_2 drm, Object adsConfig, List streamKeys, String customCacheKey,
            x1_2 subtitles, Object tag) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drm = drm;
        this.adsConfig = adsConfig;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitles = subtitles;
        this.tag = tag;
    }
}
