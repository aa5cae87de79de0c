// Stand-in (stubs/) for AndroidX GridLayoutManager.SpanSizeLookup under its shrunk name.
package androidx.recyclerview.widget;

public abstract class w_2 {
    public abstract int c(int position);
}
