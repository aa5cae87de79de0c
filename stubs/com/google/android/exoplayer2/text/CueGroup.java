// Stand-in (stubs/) for the media player library's subtitle cue group.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {

    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(Collections.emptyList(), 0);

    public CueGroup(List<Object> cues, long presentationTimeUs) {
    }
}
