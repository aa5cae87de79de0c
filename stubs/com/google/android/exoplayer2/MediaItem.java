// Stand-in (stubs/) for the media player library's media item and its settings.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

import com.google.common.collect.ImmutableList;

public final class MediaItem {

    public MediaItem(String mediaId, ClippingConfiguration clipping, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
    }

    // The local configuration of a media item.
    public static final class LocalConfiguration {

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drm, Object adsConfig, List streamKeys,
                String customCacheKey, ImmutableList subtitles, Object tag) {
        }
    }

    // The DRM settings of a media item.
    public static final class DrmConfiguration {

        public DrmConfiguration(Builder builder) {
        }

        // The DRM settings builder: no scheme, no license server.
        public static final class Builder {

            public UUID scheme;
            public Uri licenseUri;
        }
    }

    // The clipping settings of a media item.
    public static final class ClippingConfiguration {

        public ClippingConfiguration(Builder builder) {
        }

        // The clipping builder: clips nothing.
        public static final class Builder {
        }
    }

    // The live playback settings of a media item.
    public static final class LiveConfiguration {

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                float maxPlaybackSpeed) {
        }
    }

    // The request metadata of a media item.
    public static final class RequestMetadata {

        public static final RequestMetadata EMPTY = new RequestMetadata();
    }
}
