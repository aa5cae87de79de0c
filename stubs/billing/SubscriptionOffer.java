// Stand-in (stubs/) for one subscription offer of Play Billing's product details.
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionOffer {
    public final String offerToken;
    public final PricingPhaseList pricingPhases;

    public SubscriptionOffer(JSONObject json) throws JSONException {
        offerToken = json.optString("offerToken");
        pricingPhases = new PricingPhaseList(json.optJSONArray("pricingPhases"));
    }
}
