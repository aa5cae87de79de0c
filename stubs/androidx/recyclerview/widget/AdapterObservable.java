// Stand-in (stubs/) for AndroidX RecyclerView's adapter observable: tells attached RecyclerViews that the data changed.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class AdapterObservable {
    private final ArrayList<RecyclerView> observers = new ArrayList<>();

    void register(RecyclerView recyclerView) {
        observers.add(recyclerView);
    }

    void unregister(RecyclerView recyclerView) {
        observers.remove(recyclerView);
    }

    public void notifyChanged() {
        for (RecyclerView recyclerView : new ArrayList<>(observers)) {
            recyclerView.onDataChanged();
        }
    }

    // Called after an item is added; the call names no range, so every item is bound again.
    public void notifyItemRangeInserted() {
        notifyChanged();
    }
}
