// Stand-in (stubs/) for the Facebook attribution identifiers: the device offers no advertising id without Play services.
package identifiers;

import android.content.Context;

public final class IdentifierSupport {
    public IdentifierSupport(String advertiserId, boolean limitTracking) {
    }

    public static IdentifierSupport fromContext(Context context) {
        if (context == null) {
            return null;
        }
        return new IdentifierSupport(null, false);
    }
}
