// Stand-in (stubs/) for the Play Billing client's store calls: kind 1 acknowledges a purchase, kind 2 asks for a plain buy intent.
package billing;

import callbacks.AcknowledgeCallback;
import params.ParamsBuilder;

import java.util.concurrent.Callable;

public final class ClientTask implements Callable {
    public final int kind;
    public final PlayBillingClient client;
    public final ParamsBuilder params;
    public final String productId;
    public final String type;

    public ClientTask(PlayBillingClient client, ParamsBuilder params, AcknowledgeCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.params = params;
        this.productId = null;
        this.type = null;
    }

    public ClientTask(PlayBillingClient client, String productId, String type, int kind) {
        this.kind = kind;
        this.client = client;
        this.params = null;
        this.productId = productId;
        this.type = type;
    }

    @Override
    public Object call() {
        if (kind == 2) {
            return client.service.buyIntent(3, productId, type, null);
        }
        // Unlike Play Billing, the debug message stays empty here, and a failing acknowledge call
        // is not reported as disconnected.
        OutcomeBuilder builder = BillingOutcome.newBuilder();
        builder.responseCode = client.service.acknowledge(params.value);
        BillingOutcome outcome = builder.build();
        client.resultHandler().post(() -> AcknowledgeCallback.onAcknowledged(outcome));
        return null;
    }
}
