// Stand-in (stubs/) for AndroidX's WindowInsetsCompat: the system-window insets of a view.
package androidx.core.view;

import androidx.core.graphics.Edges;

public final class InsetsSnapshot {
    public final InsetsImpl impl;

    public InsetsSnapshot(Edges systemInsets) {
        this.impl = new InsetsImpl(systemInsets);
    }

    public int left() {
        return impl.systemInsets().left;
    }

    public int top() {
        return impl.systemInsets().top;
    }

    public int right() {
        return impl.systemInsets().right;
    }

    public int bottom() {
        return impl.systemInsets().bottom;
    }
}
