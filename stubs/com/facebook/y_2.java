// Stand-in (stubs/) for the Facebook SDK settings: application context, app id from the manifest, logging switches.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

public final class y_2 {
    public static volatile boolean h;

    public static final HashSet<l0_2> b = new HashSet<>();

    public static volatile Context applicationContext;

    public static Context a() {
        return applicationContext;
    }

    public static String b() {
        Context context = applicationContext;
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
