// Stand-in (stubs/) for AndroidX RecyclerView: binds every adapter item on the next layout pass, lets its layout manager place them, scrolls vertically; no recycling or animations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    final ArrayList<m1_2> holders = new ArrayList<>();
    final i1_2 state = new i1_2();
    private k0_2 adapter;
    private v0_2 layoutManager;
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

    public void setLayoutManager(v0_2 layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        layout.recyclerView = this;
        dirty = true;
        requestLayout();
    }

    public v0_2 getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(k0_2 newAdapter) {
        if (adapter != null) {
            adapter.a.unregister(this);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        newAdapter.a.register(this);
        dirty = true;
        newAdapter.d(this);
        requestLayout();
    }

    void onDataChanged() {
        dirty = true;
        requestLayout();
    }

    private void bind() {
        dirty = false;
        int count = adapter.a();
        state.itemCount = count;
        ArrayList<m1_2> old = new ArrayList<>(holders);
        holders.clear();
        for (int position = 0; position < count; position++) {
            int type = adapter.c(position);
            m1_2 holder = position < old.size() && old.get(position).viewType == type
                    ? old.get(position) : adapter.f(this, type);
            holder.position = position;
            holder.viewType = type;
            adapter.e(holder, position);
            holders.add(holder);
        }
        for (m1_2 holder : old) {
            if (holder.a.getParent() == this && !holds(holder.a)) {
                removeViewInLayout(holder.a);
            }
        }
        for (m1_2 holder : holders) {
            View view = holder.a;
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
        for (m1_2 holder : holders) {
            if (holder.a == view) {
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

    public abstract static class LayoutManager extends v0_2 {
    }

    public static class LayoutParams extends MarginLayoutParams {
        m1_2 holder;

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
}
