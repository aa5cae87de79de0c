// Stand-in (stubs/) for the Play Billing client's bundle reader and logger.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {

    public static int zzb(Bundle bundle, String tag) {
        // A missing key gives 6 here, while the billing library logs and assumes OK (0).
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String zzf(Bundle bundle, String tag) {
        if (bundle == null || bundle.getString("DEBUG_MESSAGE") == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE");
    }

    public static void zzi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzj(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzk(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
