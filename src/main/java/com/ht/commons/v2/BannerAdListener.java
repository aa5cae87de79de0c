/*
 * Reacts to LevelPlay banner events for one BSV2IronSourceActivity. A loaded banner makes the
 * activity's ad container visible. A failed load only logs the error message and leaves the
 * container's visibility as it was.
 */
package com.ht.commons.v2;

import android.view.View;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerAdListener implements LevelPlayBannerListener {
    public final BSV2IronSourceActivity activity;

    public BannerAdListener(BSV2IronSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        this.activity.adContainer.setVisibility(View.VISIBLE);
        app.support.AppLog.debug("Banner", "onAdLoaded");
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        app.support.AppLog.debug("Banner", "onAdLoadFailed " + error.getErrorMessage());
    }
}
