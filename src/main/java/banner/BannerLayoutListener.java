/*
 * Layout listener that waits for the ad container's first layout pass and then loads the banner.
 */
package banner;

import android.view.ViewTreeObserver;

import com.ht.commons.v2.BSV2IronSourceActivity;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BSV2IronSourceActivity activity;

    /**
     * kind is not stored, so every instance acts the same.
     */
    public BannerLayoutListener(BSV2IronSourceActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind 6: fires once, after the invisible container has been measured.
        this.activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.loadBanner();
    }
}
