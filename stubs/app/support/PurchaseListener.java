// Stand-in (stubs/) for the Play Billing purchases-updated listener type.
package app.support;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingOutcome;

public interface PurchaseListener {
    void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases);
}
