// Stand-in (stubs/) for AndroidX's resource manager: one shared instance that loads drawables from the context.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class l2_2 {
    private static final l2_2 INSTANCE = new l2_2();

    public static l2_2 c() {
        return INSTANCE;
    }

    public Drawable e(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
