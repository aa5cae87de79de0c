// Stand-in (stubs/) for the OkHttp-like client: its dispatcher and timeouts.
package ad;

public class a0_2 {
    public final CallDispatcher a = new CallDispatcher();
    public final int r;
    public final int t;

    public a0_2(z_2 builder) {
        this.r = builder.r;
        this.t = builder.t;
    }
}
