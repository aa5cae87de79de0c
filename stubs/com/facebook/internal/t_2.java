// Stand-in (stubs/) for the Facebook request-error classification; only the shared default exists.
package com.facebook.internal;

public final class t_2 {
    public static final Companion d = new Companion();

    public static final class Companion {
        private t_2 defaultInstance;

        public synchronized t_2 c0() {
            if (defaultInstance == null) {
                defaultInstance = new t_2();
            }
            return defaultInstance;
        }
    }
}
