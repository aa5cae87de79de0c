// Stand-in (stubs/) for the Play Billing client's buy-intent request to the store.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {
    public final PlayBillingClient client;
    public final int apiVersion;
    public final String productId;
    public final String type;
    public final Bundle extras;

    public BuyIntentTask(PlayBillingClient client, int apiVersion, String productId, String type, FlowParams flowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Object call() {
        return client.service.buyIntent(apiVersion, productId, type, extras);
    }
}
