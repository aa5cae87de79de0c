// Stand-in (stubs/) for Play Billing's single-value parameters (purchase token or product type).
package params;

public final class ParamsBuilder {
    public String value;

    public ParamsBuilder(int kind) {
    }
}
