package com.facebook.appevents;

import android.graphics.Bitmap;

/**
 * Hands the picked photo from the scan screen to the result screen. a() is the answer mode:
 * 0, 1 and 2 show a canned answer, any other value sends the real request.
 */
public final class n_2 {
    public static Bitmap d;

    public static int e = -1;

    public static int a() {
        return e;
    }
}
