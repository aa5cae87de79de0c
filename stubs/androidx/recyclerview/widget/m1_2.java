// Stand-in (stubs/) for AndroidX RecyclerView.ViewHolder under its shrunk name: the item view and its bound position.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class m1_2 {
    public final View a;
    int position = -1;
    int viewType;

    public m1_2(View itemView) {
        this.a = itemView;
    }

    public final int d() {
        return position;
    }
}
