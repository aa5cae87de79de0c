// Stand-in (stubs/) for the media player library's subtitle cue group.
package f7;

import java.util.Collections;
import java.util.List;

public final class c_2 {

    public static final c_2 b = new c_2(Collections.emptyList(), 0);

    public c_2(List<Object> cues, long presentationTimeUs) {
    }
}
