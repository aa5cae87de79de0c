/*
 * Runnable whose run switches on kind: 12 treats a as the billing client, and any other kind, not
 * only 19, treats a as the application and b as the toast text.
 */
package androidx.appcompat.widget;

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
public final class j_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public j_2(Object a, Object b, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public j_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                ((PlayBillingClient) a).logger.logFailure(LogEvents.failure(4, 3, Outcomes.TIMEOUT));
                AcknowledgeCallback.onAcknowledged(Outcomes.TIMEOUT);
                return;
            default:
                BillingApplication app = (BillingApplication) a;
                // The application keeps the last toast in a shared field, so cancelling it first
                // stops a new toast from waiting behind the old one.
                if (app.toast != null) {
                    app.toast.cancel();
                }
                app.toast = Toast.makeText(app, (String) b, Toast.LENGTH_SHORT);
                app.toast.show();
                return;
        }
    }
}
