// Stand-in (stubs/) for OkHttp's platform: records where a call was made, for leak reports.
package okhttp3.internal.platform;

public class Platform {
    public static final Platform platform = new Platform();

    public Object getStackTraceForCloseable() {
        return new Throwable("response.body().close()");
    }
}
