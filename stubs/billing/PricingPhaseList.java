// Stand-in (stubs/) for the pricing phases of a Play Billing subscription offer.
package billing;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class PricingPhaseList {
    public final List phases = new ArrayList();

    public PricingPhaseList(JSONArray array) throws JSONException {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                phases.add(new PricingPhase(array.getJSONObject(i).optString("formattedPrice")));
            }
        }
    }
}
