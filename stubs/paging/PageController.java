// Stand-in (stubs/) for ViewPager2's accessibility page-action provider: holds the pager it moves.
package paging;

import androidx.viewpager2.widget.ViewPager2;

public class PageController {
    public ViewPager2 viewPager;

    public PageController(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
