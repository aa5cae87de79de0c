/*
 * Purchase-update listener that passes a successful, non-null purchase list to
 * BillingApplication.handlePurchases with mode 1 and logs any other outcome.
 */
package app.common;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.support.AppLog;
import app.support.BillingApplication;
import app.support.PurchaseListener;
import billing.BillingOutcome;

/**
 * Kind 12 receives purchase updates: a successful update counts as a new purchase.
 */
public final class AppCallback implements PurchaseListener {
    public final BillingApplication app;

    /**
     * kind is not stored, so every instance behaves the same.
     */
    public AppCallback(BillingApplication app, int kind) {
        this.app = app;
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases) {
        // A zero response code with a null list still takes the error-log branch.
        if (outcome.responseCode == 0 && purchases != null) {
            BillingApplication.handlePurchases(app, purchases, 1);
        } else {
            AppLog.error("onPurchasesUpdated " + outcome.responseCode + " " + outcome.debugMessage);
        }
    }
}
