package com.facebook.appevents;

import android.util.Log;

/**
 * The app's log helper: b switches logging on, c is the default tag.
 */
public final class j_2 {
    public static boolean b;
    public static String c;

    public static void a(String msg) {
        if (b) {
            Log.e(c, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (b) {
            Log.d(tag, msg);
        }
    }

    public static void c(String msg) {
        if (b) {
            Log.d(c, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (b) {
            Log.i(tag, msg);
        }
    }
}
