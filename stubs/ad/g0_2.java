// Stand-in (stubs/) for the OkHttp-like response: the status code and the body.
package ad;

public class g0_2 {
    public final int code;
    public final ResponseBody g;

    public g0_2(int code, ResponseBody g) {
        this.code = code;
        this.g = g;
    }
}
