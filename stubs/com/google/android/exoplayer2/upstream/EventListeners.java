// Stand-in (stubs/) for the media player library's bandwidth meter listener list.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventListeners {

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.removeAll(Collections.singleton(listener));
    }
}
