// Stand-in (stubs/) for OkHttp's dispatcher: the calls running synchronously on a client.
package okhttp3;

import java.util.ArrayDeque;

import okhttp3.internal.connection.RealCall;

public class Dispatcher {
    public final ArrayDeque<RealCall> runningSyncCalls = new ArrayDeque<>();

    public void finished(RealCall call) {
        synchronized (this) {
            runningSyncCalls.remove(call);
        }
    }
}
