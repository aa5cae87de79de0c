// Stand-in (stubs/) for the OkHttp-like call timeout: enforces no timeout.
package ed;

public class CallTimeout {
    public void h() {
    }
}
