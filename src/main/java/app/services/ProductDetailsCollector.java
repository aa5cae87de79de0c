/*
 * Listener for product detail answers that fills the application's two lookup maps.
 */
package app.services;

import java.util.List;

import app.support.AppLog;
import app.support.BillingApplication;
import billing.BillingOutcome;
import billing.ProductDetailsListener;
import billing.ProductInfo;

/**
 * Files each product of a details answer under its id: subscriptions in productDetailsMap,
 * one-time products in purchaseDetailsMap.
 */
public final class ProductDetailsCollector implements ProductDetailsListener {
    public final BillingApplication app;

    public ProductDetailsCollector(BillingApplication app) {
        this.app = app;
    }

    @Override
    public void onProductDetailsResponse(BillingOutcome outcome, List<ProductInfo> products) {
        // A non-zero code logs the store's message and leaves both maps untouched.
        if (outcome.responseCode != 0) {
            AppLog.error("queryProductDetails " + outcome.responseCode + " " + outcome.debugMessage);
            return;
        }
        for (ProductInfo product : products) {
            // Any product type other than subs, including null, goes to purchaseDetailsMap.
            if ("subs".equals(product.productType)) {
                app.productDetailsMap.put(product.productId, product);
            } else {
                app.purchaseDetailsMap.put(product.productId, product);
            }
        }
    }
}
