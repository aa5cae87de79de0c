// Stand-in (stubs/) for the one-time purchase offer of Play Billing's product details.
package billing;

import org.json.JSONObject;

public final class OneTimeOffer {
    public final String formattedPrice;
    public final String offerToken;

    public OneTimeOffer(JSONObject json) {
        formattedPrice = json.optString("formattedPrice");
        offerToken = json.optString("offerToken");
    }
}
