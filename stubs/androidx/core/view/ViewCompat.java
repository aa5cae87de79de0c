// Stand-in (stubs/) for AndroidX's ViewCompat statics: its weak per-view registry.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<View, Object> viewRegistry = new WeakHashMap<>();
}
