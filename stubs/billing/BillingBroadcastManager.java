// Stand-in (stubs/) for the Play Billing client's broadcast manager: the context and the purchases-updated receiver it registers.
package billing;

import android.content.Context;

public final class BillingBroadcastManager {
    public Context context;
    public UpdatesReceiver receiver;
}
