// Stand-in (stubs/) for the Play Billing product-details listener type.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingOutcome outcome, List<ProductInfo> products);
}
