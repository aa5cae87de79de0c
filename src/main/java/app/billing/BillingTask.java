package app.billing;

import android.widget.Toast;

import app.support.BillingApplication;
import billing.Outcomes;
import billing.PlayBillingClient;
import callbacks.AcknowledgeCallback;
import logging.LogEvents;

/**
 * Kind 12: the acknowledge request ran out of time. Kind 19: shows the billing toast, replacing
 * the one still on screen.
 */
public final class BillingTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public BillingTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public BillingTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                ((PlayBillingClient) owner).logger.logFailure(LogEvents.failure(4, 3, Outcomes.TIMEOUT));
                AcknowledgeCallback.onAcknowledged(Outcomes.TIMEOUT);
                return;
            default:
                BillingApplication app = (BillingApplication) owner;
                if (app.toast != null) {
                    app.toast.cancel();
                }
                app.toast = Toast.makeText(app, (String) payload, Toast.LENGTH_SHORT);
                app.toast.show();
                return;
        }
    }
}
