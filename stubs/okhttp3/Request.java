// Stand-in (stubs/) for OkHttp's request: url, method and body.
package okhttp3;

import java.net.URL;

public final class Request {
    public final URL url;
    public final String method;
    public final RequestBody body;

    Request(URL url, String method, RequestBody body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    // Stand-in for OkHttp's request builder.
    public static class Builder {
        public URL url;
        private String method = "GET";
        private RequestBody body;

        public Builder() {
        }

        /**
         * No check here, while OkHttp rejects a body on GET or HEAD and a missing body on methods
         * such as POST.
         */
        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(url, method, body);
        }
    }
}
