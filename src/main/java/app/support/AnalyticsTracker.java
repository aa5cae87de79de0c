package app.support;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import billing.BillingOutcome;
import purchases.PurchasesQueryListener;

/**
 * Collects the two answers of one queryPurchases round (subs, then inapp) and restores from both
 * together; a round where neither answer is OK changes nothing.
 */
public final class AnalyticsTracker implements PurchasesQueryListener {
    public final BillingApplication app;
    private final List<Purchase> collected = new ArrayList<>();
    private int answers;
    private boolean anyOk;

    public AnalyticsTracker(BillingApplication app) {
        this.app = app;
    }

    @Override
    public void onQueryPurchasesResponse(BillingOutcome outcome, List<Purchase> purchases) {
        if (outcome.responseCode == 0) {
            anyOk = true;
            collected.addAll(purchases);
        } else {
            AppLog.error("queryPurchases " + outcome.responseCode + " " + outcome.debugMessage);
        }
        answers++;
        if (answers < 2) {
            return;
        }
        List<Purchase> all = new ArrayList<>(collected);
        boolean ok = anyOk;
        collected.clear();
        answers = 0;
        anyOk = false;
        if (ok) {
            BillingApplication.handlePurchases(app, all, 2);
        }
    }
}
