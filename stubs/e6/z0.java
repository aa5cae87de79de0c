// Stand-in (stubs/) for the media player library's local configuration of a media item.
package e6;

import android.net.Uri;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class z0 {

    public z0(Uri uri, String mimeType, w0_2 drm, Object adsConfig, List streamKeys, String customCacheKey,
            ImmutableList subtitles, Object tag) {
    }
}
