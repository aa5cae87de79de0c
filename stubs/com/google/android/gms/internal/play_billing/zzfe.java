// Stand-in (stubs/) for the builder of the Play Billing client's success log entry.
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private int operation;

    public zzfe zzj(int operation) {
        this.operation = operation;
        return this;
    }

    public Object zzc() {
        return new zzff(operation);
    }
}
