// Stand-in (stubs/) for one pricing phase of a Play Billing subscription offer.
package billing;

public final class PricingPhase {
    public final String formattedPrice;

    public PricingPhase(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
