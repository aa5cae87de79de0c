// Stand-in (stubs/) for Play Billing's Purchase: the store's purchase JSON, kept parsed in json.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject json;

    public Purchase(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
    }
}
