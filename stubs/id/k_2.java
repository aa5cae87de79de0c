// Stand-in (stubs/) for the OkHttp-like platform: records where a call was made, for leak reports.
package id;

public class k_2 {
    public static final k_2 a = new k_2();

    public Object g() {
        return new Throwable("response.body().close()");
    }
}
