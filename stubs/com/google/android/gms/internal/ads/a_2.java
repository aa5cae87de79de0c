// Stand-in (stubs/) for a compiler-made string helper: joins two strings.
package com.google.android.gms.internal.ads;

public final class a_2 {

    public static String i(String a, String b) {
        return a + b;
    }
}
