// Stand-in (stubs/) for AndroidX's ResourceManagerInternal: one shared instance that loads drawables from the context.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceManagerInternal {
    private static final ResourceManagerInternal INSTANCE = new ResourceManagerInternal();

    public static ResourceManagerInternal get() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
