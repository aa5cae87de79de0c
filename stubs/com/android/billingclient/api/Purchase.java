// Stand-in (stubs/) for Play Billing's Purchase: the store's purchase JSON, parsed into c.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        c = new JSONObject(json);
    }
}
