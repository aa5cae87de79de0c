// Stand-in (stubs/) for ViewPager2's accessibility page-action provider: holds the pager it moves.
package androidx.viewpager2.widget;

public class PageController {
    public ViewPager2 viewPager;

    public PageController(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
