// Stand-in (stubs/) for the media player library's log: writes to android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
