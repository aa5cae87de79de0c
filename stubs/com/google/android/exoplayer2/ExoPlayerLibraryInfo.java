// Stand-in (stubs/) for the media player library's registered module names.
package com.google.android.exoplayer2;

import java.util.HashSet;

public final class ExoPlayerLibraryInfo {

    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString;

    static {
        registeredModules.add("media-player-stand-in");
        registeredModulesString = String.join(", ", registeredModules);
    }
}
