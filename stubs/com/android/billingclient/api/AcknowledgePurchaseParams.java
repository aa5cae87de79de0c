// Stand-in (stubs/) for Play Billing's AcknowledgePurchaseParams (the purchase token).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;
}
