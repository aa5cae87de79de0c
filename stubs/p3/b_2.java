// Stand-in (stubs/) for the media player library's spatializer wrapper; the stand-in never makes one.
package p3;

public final class b_2 {

    public Object b;
    public Object c;
    public Object d;
}
