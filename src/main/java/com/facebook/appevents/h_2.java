package com.facebook.appevents;

import android.content.Context;

/**
 * Reads a static field of the app's BuildConfig; null when the class or field is missing.
 */
public final class h_2 {

    public static Object k(Context context, String name) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
