// Stand-in (stubs/) for AndroidX RecyclerView.Adapter under its shrunk name: count, view types, create and bind.
package androidx.recyclerview.widget;

public abstract class k0_2 {
    public final AdapterObservable a = new AdapterObservable();

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public void d(RecyclerView recyclerView) {
    }

    public abstract void e(m1_2 holder, int position);

    public abstract m1_2 f(RecyclerView parent, int viewType);

    public final void notifyDataSetChanged() {
        a.b();
    }
}
