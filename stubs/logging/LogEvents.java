// Stand-in (stubs/) for the Play Billing client's log records.
package logging;

import billing.BillingOutcome;

public final class LogEvents {

    public static Object failure(int reason, int operation, BillingOutcome outcome) {
        return "failure reason=" + reason + " operation=" + operation + " code=" + outcome.responseCode
                + " " + outcome.debugMessage;
    }
}
