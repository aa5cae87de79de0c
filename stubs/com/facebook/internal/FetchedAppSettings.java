// Stand-in (stubs/) for the Facebook settings of one app: session timeout and request-error classification.
package com.facebook.internal;

public final class FetchedAppSettings {
    public int sessionTimeoutInSeconds;

    public FacebookRequestErrorClassification errorClassification;
}
