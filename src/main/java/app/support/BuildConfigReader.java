package app.support;

import android.content.Context;

/**
 * Reads a static field of the app's BuildConfig; null when the class or field is missing.
 */
public final class BuildConfigReader {

    public static Object read(Context context, String name) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig").getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
