// Stand-in (stubs/) for the Play Billing product builder (QueryProductDetailsParams.Product.Builder): product id and type.
package billing;

public final class ProductEntryBuilder {
    public String productId;
    public String productType;

    public ProductEntry build() {
        return new ProductEntry(productId, productType);
    }
}
