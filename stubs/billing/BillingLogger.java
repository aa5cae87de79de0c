// Stand-in (stubs/) for the Play Billing client's log sink.
package billing;

import android.util.Log;

public final class BillingLogger {

    public void logFailure(Object record) {
        Log.w("BillingLogger", String.valueOf(record));
    }

    public void logSuccess(com.google.android.gms.internal.play_billing.zzff entry) {
        Log.i("BillingLogger", String.valueOf(entry));
    }
}
