// Stand-in (stubs/) for the media player library's DRM event source; only used as a parameter type.
package com.google.android.exoplayer2.drm;

public class DrmEventSource {
}
