// Stand-in (stubs/) for AndroidX GridLayoutManager and its SpanSizeLookup: a vertical grid of spanCount columns with a span size lookup.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public int spanCount;
    public SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        // The span count is taken as given, so 0 divides by zero in rows; GridLayoutManager throws
        // IllegalArgumentException for a span count below 1.
        this.spanCount = spanCount;
    }

    @Override
    protected boolean canScrollVertically() {
        return true;
    }

    @Override
    protected int measure(RecyclerView recyclerView, int width, int height) {
        return rows(recyclerView, width, height, false);
    }

    @Override
    protected void layout(RecyclerView recyclerView) {
        rows(recyclerView, recyclerView.getWidth(), recyclerView.getHeight(), true);
    }

    private int rows(RecyclerView recyclerView, int width, int height, boolean place) {
        int spanWidth = (width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / spanCount;
        int top = recyclerView.getPaddingTop();
        int rowHeight = 0;
        int used = 0;
        for (RecyclerView.ViewHolder holder : recyclerView.holders) {
            View child = holder.itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A span size above spanCount is cut down to spanCount here, while GridLayoutManager
            // throws IllegalArgumentException for such an item.
            int spans = Math.min(spanSizeLookup.getSpanSize(holder.getAdapterPosition()), spanCount);
            if (used + spans > spanCount) {
                top += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            if (place) {
                int left = recyclerView.getPaddingLeft() + used * spanWidth + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            } else {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, spans * spanWidth - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
                int heightSpec;
                if (lp.height >= 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
                } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
                child.measure(widthSpec, heightSpec);
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            used += spans;
        }
        return top + rowHeight + recyclerView.getPaddingBottom();
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
