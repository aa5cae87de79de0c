// Stand-in (stubs/) for the Play Billing result builder.
package billing;

public final class OutcomeBuilder {
    public int responseCode;
    public String debugMessage = "";

    public BillingOutcome build() {
        BillingOutcome outcome = new BillingOutcome();
        outcome.responseCode = responseCode;
        outcome.debugMessage = debugMessage;
        return outcome;
    }
}
