// Stand-in (stubs/) for OkHttp's client: its dispatcher and timeouts.
package okhttp3;

public class OkHttpClient {
    public final Dispatcher dispatcher = new Dispatcher();
    public final int readTimeoutMillis;
    public final int connectTimeoutMillis;

    public OkHttpClient(Builder builder) {
        this.readTimeoutMillis = builder.readTimeout;
        this.connectTimeoutMillis = builder.connectTimeout;
    }

    // Stand-in for OkHttp's client builder: read and connect timeouts in milliseconds.
    public static class Builder {
        public int readTimeout;
        public int connectTimeout;

        public Builder() {
        }
    }
}
