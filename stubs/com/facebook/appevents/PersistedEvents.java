// Stand-in (stubs/) for a Facebook batch of persisted app events, grouped by token/app-id pair.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.List;

public final class PersistedEvents {
    public final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();
}
