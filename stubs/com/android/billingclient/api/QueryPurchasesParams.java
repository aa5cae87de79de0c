// Stand-in (stubs/) for Play Billing's QueryPurchasesParams (the product type).
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public String productType;
}
