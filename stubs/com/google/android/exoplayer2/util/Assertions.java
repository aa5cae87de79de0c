// Stand-in (stubs/) for the media player library's assertions.
package com.google.android.exoplayer2.util;

public final class Assertions {

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
