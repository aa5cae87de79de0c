// Stand-in (stubs/) for the Facebook attribution identifiers: the device offers no advertising id without Play services.
package com.facebook.internal;

import android.content.Context;

public final class AttributionIdentifiers {
    public AttributionIdentifiers(String advertiserId, boolean limitTracking) {
    }

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        if (context == null) {
            return null;
        }
        return new AttributionIdentifiers(null, false);
    }
}
