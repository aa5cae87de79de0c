// Stand-in (stubs/) for the Play Billing client's pair holder, which also serves as its log sink.
package common;

import android.util.Log;

public final class Holder {
    public Object first;
    public Object second;

    public void logFailure(Object record) {
        Log.w("BillingLogger", String.valueOf(record));
    }

    public void logSuccess(com.google.android.gms.internal.play_billing.zzff entry) {
        Log.i("BillingLogger", String.valueOf(entry));
    }
}
