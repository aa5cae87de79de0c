// Stand-in (stubs/) for the media player library's utilities: SDK level, device line, ms to us.
package s7;

import android.os.Build;

public final class f0_2 {

    public static final int a = Build.VERSION.SDK_INT;

    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;

    public static long E(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
