/*
 * Handles IronSource LevelPlay rewarded-video callbacks for a manually loaded video. Each callback
 * writes a debug line and logs a named analytics event through AppHelper. Close, reward, and load
 * or show failures with error code 1058 request a new video, but only when IronSource reports none
 * available, so a video is lined up for the next show without asking while one is ready.
 */
package app.billing;

import app.support.AppLog;
import com.ht.commons.v2.BSV2IronSourceActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import app.support.AppHelper;

public final class RewardedVideoListener implements LevelPlayRewardedVideoManualListener {
    public final BSV2IronSourceActivity activity;

    public RewardedVideoListener(BSV2IronSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdClicked ");
        AppHelper.logEvent("IronSource_RewardedVideo_AdClicked");
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdShowFailed " + error.getErrorMessage());
        AppHelper.logEvent("IronSource_RewardedVideo_AdShowFailed");
        // Retries only for error code 1058 and only if no video is ready; any other code leaves
        // loading to other code.
        if (!IronSource.isRewardedVideoAvailable() && error.getErrorCode() == 1058) {
            IronSource.loadRewardedVideo();
        }
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdOpened");
        AppHelper.logEvent("IronSource_RewardedVideo_Opened");
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdClosed");
        AppHelper.logEvent("IronSource_RewardedVideo_Closed");
        // Requests a new load only when isRewardedVideoAvailable reports no video ready.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.loadRewardedVideo();
        }
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {
        AppLog.debug("IronSource onRewardedVideoAdLoadFailed " + error.getErrorMessage());
        AppHelper.logEvent("IronSource_RewardedVideo_LoadFailed");
        // Same retry rule as a failed show: code 1058 and nothing currently available.
        if (!IronSource.isRewardedVideoAvailable() && error.getErrorCode() == 1058) {
            IronSource.loadRewardedVideo();
        }
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdReady");
        AppHelper.logEvent("IronSource_RewardedVideo_AdReady");
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        AppLog.debug("IronSource onRewardedVideoAdRewarded " + placement.getPlacementName());
        AppHelper.logEvent("IronSource_RewardedVideo_AdRewarded");
        // Both this callback and onAdClosed can request a load for one viewing; each checks
        // availability first.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.loadRewardedVideo();
        }
    }
}
