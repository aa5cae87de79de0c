// Stand-in (stubs/) for Play Billing's billing-flow parameters, with its per-product and subscription-update parameters.
package com.android.billingclient.api;

import java.util.List;

import billing.ProductInfo;

public final class BillingFlowParams {
    public boolean requiresPackageName;
    public String accountId;
    public String profileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List skuDetailsList;
    public boolean offerPersonalized;
    public List productDetailsParamsList;

    // Play Billing's per-product flow parameters (product and offer token).
    public static final class ProductDetailsParams {
        public final ProductInfo product;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            product = builder.product;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductInfo product;
            public String offerToken;
        }
    }

    // Play Billing's subscription-update parameters.
    public static final class SubscriptionUpdateParams {
        public int subscriptionReplacementMode;
        public int replaceProrationMode;
        public String oldPurchaseToken;
        public String originalExternalTransactionId;
    }
}
