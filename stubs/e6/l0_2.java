// Stand-in (stubs/) for the media player library's registered module names.
package e6;

import java.util.HashSet;

public final class l0_2 {

    public static final HashSet<String> a = new HashSet<>();
    public static String b;

    static {
        a.add("media-player-stand-in");
        b = String.join(", ", a);
    }
}
