// Stand-in (stubs/) for the OkHttp-like request: url, method and body.
package ad;

import java.net.URL;

public final class d0_2 {
    public final URL url;
    public final String method;
    public final e0_2 body;

    d0_2(URL url, String method, e0_2 body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
