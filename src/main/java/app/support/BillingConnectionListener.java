package app.support;

import java.util.LinkedList;

import billing.BillingOutcome;

/**
 * On a ready connection asks the store for the details of the registered products, one query per
 * product type; other outcomes are only logged.
 */
public final class BillingConnectionListener {
    public final BillingApplication app;

    public BillingConnectionListener(BillingApplication app) {
        this.app = app;
    }

    public void onSetupFinished(BillingOutcome outcome) {
        if (outcome.responseCode != 0) {
            AppLog.error("onBillingSetupFinished " + outcome.responseCode + " " + outcome.debugMessage);
            return;
        }
        queryDetails(app.productDetailsList);
        queryDetails(app.pendingProductDetails);
    }

    public void onServiceDisconnected() {
        AppLog.error("onBillingServiceDisconnected");
    }

    private void queryDetails(LinkedList products) {
        if (products.isEmpty()) {
            return;
        }
        EventDispatcher query = new EventDispatcher();
        query.setProductList(products);
        app.billingClient.queryProductDetailsAsync(query, app.productDetailsListener);
    }
}
