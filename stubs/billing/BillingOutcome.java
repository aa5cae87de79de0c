// Stand-in (stubs/) for the Play Billing result (response code and debug message).
package billing;

public final class BillingOutcome {
    public int responseCode;
    public String debugMessage;

    public static OutcomeBuilder newBuilder() {
        return new OutcomeBuilder();
    }
}
