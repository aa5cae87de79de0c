// Stand-in (stubs/) for the Play Billing client's service connection; a bound binder counts only if it is a StoreService.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.support.BillingConnectionListener;

public final class ServiceConnector implements ServiceConnection {
    public final PlayBillingClient client;
    public final BillingConnectionListener listener;

    public ServiceConnector(PlayBillingClient client, BillingConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The outcome is decided from the binder's Java type alone; the real client wraps the
        // binder as its service interface and checks API versions first.
        if (binder instanceof StoreService) {
            client.connect((StoreService) binder);
            client.uiHandler.post(() -> listener.onSetupFinished(Outcomes.OK));
        } else {
            client.connectionState = 0;
            client.uiHandler.post(() -> listener.onSetupFinished(Outcomes.BILLING_UNAVAILABLE));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.connectionState = 0;
        listener.onServiceDisconnected();
    }
}
