// Stand-in (stubs/) for the Facebook access-token/app-id pair that keys the app-events collection.
package com.facebook.appevents;

import java.util.Objects;

public final class AccessTokenAppIdPair {
    public final String accessTokenString;

    public final String applicationId;

    public AccessTokenAppIdPair(String accessToken, String applicationId) {
        this.accessTokenString = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessTokenAppIdPair && Objects.equals(accessTokenString, ((AccessTokenAppIdPair) o).accessTokenString) && Objects.equals(applicationId, ((AccessTokenAppIdPair) o).applicationId);
    }

    @Override
    public int hashCode() {
        // The SDK's class XORs both fields' hash codes instead; equal pairs still hash alike here.
        return Objects.hash(accessTokenString, applicationId);
    }
}
