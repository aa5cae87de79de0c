package callbacks;

import app.support.BillingApplication;
import billing.BillingOutcome;

/**
 * Kind 10 receives the result of acknowledging a purchase; it is only logged.
 */
public final class AcknowledgeCallback {
    public AcknowledgeCallback(BillingApplication app, int kind) {
    }

    public static void onAcknowledged(BillingOutcome outcome) {
        app.support.AppLog.error("acknowledgePurchase " + outcome.responseCode + " " + outcome.debugMessage);
    }
}
