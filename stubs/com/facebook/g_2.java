// Stand-in (stubs/) for the Facebook access-token manager: holds the current token, null while nobody logs in.
package com.facebook;

public final class g_2 {
    public static final Companion f = new Companion();

    public AccessToken c;

    public static final class Companion {
        private g_2 instance;

        public synchronized g_2 s() {
            if (instance == null) {
                instance = new g_2();
            }
            return instance;
        }
    }
}
