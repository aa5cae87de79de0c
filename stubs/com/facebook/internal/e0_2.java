// Stand-in (stubs/) for the Facebook app-settings store: nothing fetches settings offline, so no app id has any.
package com.facebook.internal;

public final class e0_2 {
    public static FetchedAppSettings b(String appId) {
        return null;
    }
}
