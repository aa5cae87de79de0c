// Stand-in (stubs/) for OkHttp's response: its body.
package okhttp3;

public class Response {
    public final ResponseBody body;

    public Response(int code, ResponseBody body) {
        this.body = body;
    }
}
