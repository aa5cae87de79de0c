// Stand-in (stubs/) for the Facebook SDK settings: application context, app id from the manifest, logging switches.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;

public final class FacebookSdk {
    public static volatile boolean isDebugEnabledField;

    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();

    public static volatile Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        Context context = applicationContext;
        // A null context gives null here, where the real SDK throws because it was never
        // initialized.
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
