// Stand-in (stubs/) for the OkHttp-like client builder: read (r) and connect/write (t) timeouts in milliseconds.
package ad;

public class z_2 {
    public int r;
    public int t;

    public z_2() {
    }
}
