// Stand-in (stubs/) for the Facebook app-settings store: holds the settings known per app id; nothing fetches them offline.
package com.facebook.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class e0_2 {
    public static final ConcurrentHashMap<String, FetchedAppSettings> known = new ConcurrentHashMap<>();

    public static FetchedAppSettings b(String appId) {
        return appId == null ? null : known.get(appId);
    }
}
