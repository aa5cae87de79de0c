// Stand-in (stubs/) for the IronSource SDK banner view: an empty frame that never receives an ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    LevelPlayBannerListener bannerListener;
    boolean destroyed;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        bannerListener = listener;
    }
}
