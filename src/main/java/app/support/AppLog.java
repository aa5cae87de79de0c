/*
 * Static logging helper over android.util.Log. Every method does nothing while enabled is false,
 * which is its default value.
 */
package app.support;

import android.util.Log;

/**
 * The app's log helper: enabled switches logging on, defaultTag is the default tag.
 */
public final class AppLog {
    public static boolean enabled;
    public static String defaultTag;

    /**
     * error and the one-argument debug log under defaultTag; the other methods take their own tag.
     */
    public static void error(String msg) {
        if (enabled) {
            Log.e(defaultTag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(defaultTag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
