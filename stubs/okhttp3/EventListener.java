// Stand-in (stubs/) for OkHttp's event listener: a call-start hook that does nothing.
package okhttp3;

import okhttp3.internal.connection.RealCall;

public class EventListener {
    public void callStart(RealCall call) {
    }
}
