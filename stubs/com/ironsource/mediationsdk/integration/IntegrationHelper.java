// Stand-in (stubs/) for the IronSource SDK integration check: only logs.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "no ad SDK in this build: nothing to validate");
    }
}
