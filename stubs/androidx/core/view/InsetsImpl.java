// Stand-in (stubs/) for AndroidX's WindowInsetsCompat.Impl: the system insets and their consumed form.
package androidx.core.view;

import androidx.core.graphics.Edges;

public final class InsetsImpl {
    private final Edges systemInsets;

    public InsetsImpl(Edges systemInsets) {
        this.systemInsets = systemInsets;
    }

    public Edges systemInsets() {
        return systemInsets;
    }

    public InsetsSnapshot consumed() {
        return new InsetsSnapshot(Edges.ZERO);
    }
}
