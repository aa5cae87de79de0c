// Stand-in (stubs/) for the Facebook app-settings store: nothing fetches settings offline, so no app id has any.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}
