// Stand-in (stubs/) for the media player library's registered module names.
package com.google.android.exoplayer2;

import java.util.HashSet;

public final class ExoPlayerLibraryInfo {

    public static final HashSet<String> a = new HashSet<>();
    public static String b;

    static {
        a.add("media-player-stand-in");
        b = String.join(", ", a);
    }
}
