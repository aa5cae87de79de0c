// Stand-in (stubs/) for the Play Billing client's success log entry.
package com.google.android.gms.internal.play_billing;

public final class zzff {
    public final int operation;

    zzff(int operation) {
        this.operation = operation;
    }

    public static zzfe zzv() {
        return new zzfe();
    }

    @Override
    public String toString() {
        return "success operation=" + operation;
    }
}
