// Stand-in (stubs/) for the Play Billing client's null check.
package com.google.android.gms.internal.play_billing;

public final class zzm {

    public static Object zzc(Object ref, String message) {
        if (ref == null) {
            throw new NullPointerException(message);
        }
        return ref;
    }
}
