// Stand-in (stubs/) for the Play Store billing service; none exists unless a test hands one to PlayBillingClient.connect.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface StoreService {

    List<String> productDetails(String type, List<String> productIds);

    List<Purchase> purchases(String type);

    Bundle buyIntent(int apiVersion, String productId, String type, Bundle extras);

    int acknowledge(String purchaseToken);
}
