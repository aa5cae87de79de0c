// Stand-in (stubs/) for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

import billing.BillingOutcome;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases);
}
