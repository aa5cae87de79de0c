// Stand-in (stubs/) for AndroidX RecyclerView.State under its shrunk name: the item count of the last bind.
package androidx.recyclerview.widget;

public class i1_2 {
    int itemCount;

    public int b() {
        return itemCount;
    }
}
