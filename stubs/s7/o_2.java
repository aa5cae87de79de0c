// Stand-in (stubs/) for the media player library's log: writes to android.util.Log.
package s7;

import android.util.Log;

public final class o_2 {

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }
}
