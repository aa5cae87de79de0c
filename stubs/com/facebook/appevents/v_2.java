// Stand-in (stubs/) for the Facebook per-key app-events state: the events gathered for one token/app-id pair.
package com.facebook.appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    public final List<f_2> c = new ArrayList<>();

    public v_2(AttributionIdentifiers ids, String anonymousDeviceId) {
    }

    public synchronized void a(f_2 event) {
        c.add(event);
    }
}
