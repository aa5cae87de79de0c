// Stand-in (stubs/) for Play Billing's per-product flow parameters (product and offer token).
package billing;

import common.Holder;

public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(Holder holder) {
        product = (ProductInfo) holder.first;
        offerToken = (String) holder.second;
    }
}
