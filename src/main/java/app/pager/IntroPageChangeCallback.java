/*
 * Page-change listener for the intro pager that keeps the activity's dot images in step with the
 * selected page.
 */
package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.IntroAnimationTask;

import com.galrifen.dogbreed.IntroActivity;
import com.galrifen.dogbreed.R;

/**
 * Lights the dot of the shown page and fades the start button in on the last page.
 */
public final class IntroPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final IntroActivity activity;

    public IntroPageChangeCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Every dot is reset each time, so only the selected index shows the on image.
        for (int i = 0; i < this.activity.dots.length; i++) {
            this.activity.dots[i].setImageResource(i == position ? R.drawable.intro_dot_on : R.drawable.intro_dot_off);
        }
        // The visibility check stops the fade-in from running again when the user swipes back to
        // the last page.
        if (position == this.activity.introItems.size() - 1 && this.activity.startButton.getVisibility() != View.VISIBLE) {
            new IntroAnimationTask(this.activity, 0).run();
        }
    }
}
