// Stand-in (stubs/) for the media player library's track selector: holds its listener and bandwidth meter.
package p7;

public final class p_2 {

    public Object a;
    public Object b;
    public final Object c = new Object();
    public p3.b_2 h;

    public p_2(Object listener, Object bandwidthMeter) {
        a = listener;
        b = bandwidthMeter;
    }
}
