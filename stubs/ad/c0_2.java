// Stand-in (stubs/) for the OkHttp-like request builder.
package ad;

import java.net.URL;

public class c0_2 {
    public URL a;
    private String method = "GET";
    private e0_2 body;

    public c0_2() {
    }

    public c0_2 c(String method, e0_2 body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public d0_2 a() {
        if (a == null) {
            throw new IllegalStateException("url == null");
        }
        return new d0_2(a, method, body);
    }
}
