// Stand-in (stubs/) for AndroidX ViewPager2: full-size pages from its adapter side by side, one shown at a time; swipes and setCurrentItem change pages and tell the page-change callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ViewPager2 extends ViewGroup {
    public boolean userInputEnabled = true;
    private final RecyclerView recyclerView;
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private boolean pendingSelection;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new PageLayoutManager());
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter pagesAdapter) {
        adapter = pagesAdapter;
        currentItem = 0;
        pendingSelection = true;
        // A null adapter throws NullPointerException in this RecyclerView's setAdapter, while
        // ViewPager2 accepts null.
        recyclerView.setAdapter(pagesAdapter);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // The page changes at once, while ViewPager2's one-argument setCurrentItem scrolls
        // smoothly to the page.
        setCurrentItemInternal(item);
    }

    public void setCurrentItemInternal(int item) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        pendingSelection = false;
        recyclerView.scrollTo(item * getWidth(), 0);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        recyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        recyclerView.layout(0, 0, width, bottom - top);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (currentItem > count - 1) {
            currentItem = Math.max(0, count - 1);
        }
        recyclerView.scrollTo(currentItem * width, 0);
        if (pendingSelection && count > 0) {
            pendingSelection = false;
            for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                callback.onPageSelected(currentItem);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!userInputEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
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
        if (!userInputEnabled) {
            return false;
        }
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is not stopped at the first or last page, so empty space can show,
                // while ViewPager2 stops at the ends.
                recyclerView.scrollTo(currentItem * width - (int) (event.getX() - downX), 0);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                int target = currentItem;
                // Only the drag distance counts, a quarter of the width, while ViewPager2 also
                // turns the page on a quick fling.
                if (dx <= -width / 4f) {
                    target++;
                } else if (dx >= width / 4f) {
                    target--;
                }
                dragging = false;
                recyclerView.scrollTo(currentItem * width, 0);
                setCurrentItemInternal(target);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recyclerView.scrollTo(currentItem * width, 0);
                break;
        }
        return true;
    }

    // ViewPager2.PageAwareAccessibilityProvider: the accessibility page-action provider; holds the pager it moves.
    public static class PageAwareAccessibilityProvider {
        public ViewPager2 viewPager;

        public PageAwareAccessibilityProvider(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }
    }

    public abstract static class OnPageChangeCallback {
        /**
         * Only onPageSelected exists here, while ViewPager2's callback also gets onPageScrolled
         * and onPageScrollStateChanged.
         */
        public void onPageSelected(int position) {
        }
    }

    private static final class PageLayoutManager extends RecyclerView.LayoutManager {
        @Override
        protected int measure(RecyclerView pages, int width, int height) {
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            return height;
        }

        @Override
        protected void layout(RecyclerView pages) {
            int width = pages.getWidth();
            for (int i = 0; i < pages.getChildCount(); i++) {
                View page = pages.getChildAt(i);
                int position = getPosition(page);
                page.layout(position * width, 0, (position + 1) * width, pages.getHeight());
            }
        }
    }
}
