// Stand-in (stubs/) for AndroidX RecyclerView.LayoutManager's base under its shrunk name: measures and places the bound item views.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class v0_2 {
    RecyclerView recyclerView;

    public final int v() {
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }

    public static int I(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).holder.d();
    }

    protected boolean canScrollVertically() {
        return false;
    }

    protected abstract int measure(RecyclerView recyclerView, int width, int height);

    protected abstract void layout(RecyclerView recyclerView);
}
