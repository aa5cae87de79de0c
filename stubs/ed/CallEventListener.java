// Stand-in (stubs/) for the OkHttp-like event listener: a call-start hook that does nothing.
package ed;

public class CallEventListener {
    public void callStart(h_2 call) {
    }
}
