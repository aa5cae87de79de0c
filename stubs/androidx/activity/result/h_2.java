// Stand-in (stubs/) for Play Billing's subscription-update parameters (a replace mode, b proration, c old token, d external id).
package androidx.activity.result;

public final class h_2 {
    public int a;
    public int b;
    public Object c;
    public Object d;

    public h_2(int kind) {
    }
}
