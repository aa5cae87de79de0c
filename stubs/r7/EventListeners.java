// Stand-in (stubs/) for the media player library's bandwidth meter listener list.
package r7;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventListeners {

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void a(Object listener) {
        listeners.add(listener);
    }

    public void u(Object listener) {
        listeners.removeAll(Collections.singleton(listener));
    }
}
