// Stand-in (stubs/) for the OkHttp-like call timeout: records when the call was entered.
package ed;

public class CallTimeout {
    public long enteredAtNanos;

    public void h() {
        enteredAtNanos = System.nanoTime();
    }
}
