// Stand-in (stubs/) for the IronSource ad SDK: no ad network; units are ready or filled only when a test sets the flags, otherwise loads report no fill.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public final class IronSource {
    public static final int ERROR_CODE_NO_FILL = 509;

    public enum AD_UNIT {
        INTERSTITIAL, BANNER, REWARDED_VIDEO
    }

    static LevelPlayRewardedVideoManualListener rewardedVideoListener;
    public static boolean interstitialReady;
    public static boolean rewardedVideoAvailable;
    public static boolean bannerFill;
    public static int interstitialLoads;

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Does nothing here; the real SDK starts initializing the given ad units.
     */
    public static void init(Activity activity, String key, AD_UNIT... units) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner == null || banner.destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.bannerListener != null && !banner.destroyed && bannerFill) {
                banner.bannerListener.onAdLoaded(new AdInfo());
            } else if (banner.bannerListener != null && !banner.destroyed) {
                banner.bannerListener.onAdLoadFailed(noFill());
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        // Only counts; no listener is told, unlike the real SDK's load callbacks.
        interstitialLoads++;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void loadRewardedVideo() {
        LevelPlayRewardedVideoManualListener listener = rewardedVideoListener;
        if (listener != null) {
            // Always reports no fill here, even when rewardedVideoAvailable is set.
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(noFill()));
        }
    }

    private static IronSourceError noFill() {
        return new IronSourceError(ERROR_CODE_NO_FILL, "No ads to show");
    }
}
