// Stand-in (stubs/) for the Facebook per-key app-events state: the events gathered for one token/app-id pair.
package com.facebook.appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventsState {
    public final List<AppEvent> accumulatedEvents = new ArrayList<>();

    public SessionEventsState(AttributionIdentifiers ids, String anonymousDeviceId) {
    }

    public synchronized void addEvent(AppEvent event) {
        accumulatedEvents.add(event);
    }
}
