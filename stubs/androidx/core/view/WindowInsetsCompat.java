// Stand-in (stubs/) for AndroidX's WindowInsetsCompat: the system-window insets of a view.
package androidx.core.view;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public final Impl impl;

    /**
     * Built from bare Insets here; AndroidX wraps a platform WindowInsets, obtained through
     * toWindowInsetsCompat.
     */
    public WindowInsetsCompat(Insets systemInsets) {
        this.impl = new Impl(systemInsets);
    }

    public int getSystemWindowInsetLeft() {
        return impl.getSystemWindowInsets().left;
    }

    public int getSystemWindowInsetTop() {
        return impl.getSystemWindowInsets().top;
    }

    public int getSystemWindowInsetRight() {
        return impl.getSystemWindowInsets().right;
    }

    public int getSystemWindowInsetBottom() {
        return impl.getSystemWindowInsets().bottom;
    }

    // WindowInsetsCompat.Impl: the system insets and their consumed form.
    public static final class Impl {
        private final Insets systemInsets;

        public Impl(Insets systemInsets) {
            this.systemInsets = systemInsets;
        }

        public Insets getSystemWindowInsets() {
            return systemInsets;
        }

        public WindowInsetsCompat consumeSystemWindowInsets() {
            return new WindowInsetsCompat(Insets.NONE);
        }
    }
}
