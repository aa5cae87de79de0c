// Stand-in (stubs/) for AndroidX RecyclerView with its Adapter, ViewHolder, State and LayoutManager: binds every adapter item on the next layout pass, lets its layout manager place them, scrolls vertically; no recycling or animations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final State state = new State();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean dirty;
    private int contentHeight;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        // A null layout manager throws NullPointerException here, while RecyclerView accepts null
        // and then lays out no children.
        layout.recyclerView = this;
        dirty = true;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The animator is ignored, while RecyclerView keeps it and animates item changes.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observable.unregister(this);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        // A null adapter throws NullPointerException here, while RecyclerView accepts null and
        // clears its views.
        newAdapter.observable.register(this);
        dirty = true;
        newAdapter.onAttachedToRecyclerView(this);
        requestLayout();
    }

    void onDataChanged() {
        dirty = true;
        requestLayout();
    }

    private void bind() {
        dirty = false;
        int count = adapter.getItemCount();
        state.itemCount = count;
        ArrayList<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        // Every item gets a bound child, whether or not it is in view, while RecyclerView binds
        // only the items needed to fill its visible area and recycles those that scroll away.
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < old.size() && old.get(position).viewType == type
                    ? old.get(position) : adapter.onCreateViewHolder(this, type);
            holder.position = position;
            holder.viewType = type;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
        }
        for (ViewHolder holder : old) {
            if (holder.itemView.getParent() == this && !holds(holder.itemView)) {
                removeViewInLayout(holder.itemView);
            }
        }
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            if (view.getParent() != this) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
                        : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params);
                addViewInLayout(view, -1, lp, true);
            }
            ((LayoutParams) view.getLayoutParams()).holder = holder;
        }
    }

    private boolean holds(View view) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == view) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dirty && adapter != null && layoutManager != null) {
            bind();
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        contentHeight = layoutManager == null ? 0
                : layoutManager.measure(this, width, heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(contentHeight, heightSize) : contentHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        layoutManager.layout(this);
        if (layoutManager.canScrollVertically() && getScrollY() > maxScroll()) {
            // scrollTo is View's own here and moves the content, while RecyclerView overrides
            // scrollTo to log a warning and not scroll.
            scrollTo(0, maxScroll());
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = getScrollY() + (int) (lastY - event.getY());
                // Scrolling only follows the finger and nothing flings on release, while
                // RecyclerView keeps scrolling with the release velocity.
                scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public abstract static class Adapter {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public final int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public static int getPosition(View child) {
            return ((RecyclerView.LayoutParams) child.getLayoutParams()).holder.getAdapterPosition();
        }

        protected boolean canScrollVertically() {
            return false;
        }

        protected abstract int measure(RecyclerView recyclerView, int width, int height);

        protected abstract void layout(RecyclerView recyclerView);
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // Tells attached RecyclerViews that the data changed.
    public static class AdapterDataObservable {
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
}
