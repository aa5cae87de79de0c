package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Asks the adapter for each position's view type, so the header rule lives in one place.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainAdapter adapter;
    public final GridLayoutManager manager;

    public HeaderSpanSizeLookup(MainAdapter mainAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = mainAdapter;
        this.manager = gridLayoutManager;
    }

    // The header spans the full row; every other item takes one span.
    @Override
    public final int getSpanSize(int position) {
        return this.adapter.getItemViewType(position) == 0 ? this.manager.spanCount : 1;
    }
}
