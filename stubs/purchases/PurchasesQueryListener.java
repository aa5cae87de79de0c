// Stand-in (stubs/) for the Play Billing purchases-query listener type.
package purchases;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingOutcome;

public interface PurchasesQueryListener {
    void onQueryPurchasesResponse(BillingOutcome outcome, List<Purchase> purchases);
}
