// Stand-in (stubs/) for the Play Billing client's fixed results, with the public response codes.
package billing;

public final class Outcomes {
    public static final BillingOutcome OK = of(0, "");
    public static final BillingOutcome SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingOutcome BILLING_UNAVAILABLE = of(3, "Billing service unavailable on device.");
    public static final BillingOutcome CONNECTING = of(5, "Client is already in the process of connecting to billing service.");
    public static final BillingOutcome TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingOutcome EMPTY_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingOutcome API_VERSION_TOO_LOW = of(-2, "The api version is too low.");
    public static final BillingOutcome SUBSCRIPTIONS_UNSUPPORTED = of(-2, "Client does not support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_UNSUPPORTED = of(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_UNSUPPORTED = of(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome PRODUCT_DETAILS_UNSUPPORTED = of(-2, "Client does not support ProductDetails.");
    public static final BillingOutcome OFFER_TOKEN_UNSUPPORTED = of(-2, "Client does not support offer tokens.");

    private static BillingOutcome of(int code, String message) {
        OutcomeBuilder builder = BillingOutcome.newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
