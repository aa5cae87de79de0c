// Stand-in (stubs/) for the OkHttp-like dispatcher: the calls running synchronously on a client.
package ad;

import java.util.ArrayDeque;

import ed.h_2;

public class CallDispatcher {
    public final ArrayDeque<h_2> g = new ArrayDeque<>();

    public void f(h_2 call) {
        synchronized (this) {
            g.remove(call);
        }
    }
}
