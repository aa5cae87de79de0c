// Stand-in (stubs/) for the Firebase Crashlytics analytics event receiver that turns events into breadcrumbs.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
