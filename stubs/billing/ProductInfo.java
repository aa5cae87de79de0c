// Stand-in (stubs/) for Play Billing's product details, read from the store's JSON.
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final JSONObject json;
    public final String detailsToken;
    public final String serializedDocId;
    public final List subscriptionOffers;
    private final OneTimeOffer oneTime;

    public ProductInfo(String text) throws JSONException {
        json = new JSONObject(text);
        // Empty or missing productId and type are accepted here; the real ProductDetails
        // constructor rejects them with IllegalArgumentException.
        productId = json.optString("productId");
        productType = json.optString("type");
        detailsToken = json.optString("skuDetailsToken");
        serializedDocId = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOffers = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOffers.add(new SubscriptionOffer(offers.getJSONObject(i)));
            }
        } else {
            subscriptionOffers = null;
        }
        JSONObject oneTimeJson = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTime = oneTimeJson != null ? new OneTimeOffer(oneTimeJson) : null;
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTime;
    }
}
