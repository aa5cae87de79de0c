// Stand-in (stubs/) for the Facebook settings of one app: session timeout and request-error classification.
package com.facebook.internal;

public final class FetchedAppSettings {
    public final int d;

    public final t_2 h;

    public FetchedAppSettings(int sessionTimeoutSeconds, t_2 errorClassification) {
        this.d = sessionTimeoutSeconds;
        this.h = errorClassification;
    }
}
