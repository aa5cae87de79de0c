// Stand-in (stubs/) for the OkHttp-like response: its body.
package ad;

public class g0_2 {
    public final ResponseBody g;

    public g0_2(int code, ResponseBody g) {
        this.g = g;
    }
}
