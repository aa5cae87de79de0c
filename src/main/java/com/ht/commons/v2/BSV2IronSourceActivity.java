/*
 * Base activity that runs IronSource ads. It initialises the SDK with interstitial, banner and
 * rewarded units, hosts a banner in the view whose id name is "adView", and preloads interstitial
 * and rewarded ads on resume. A broadcast receiver for premium purchase and restore is registered
 * in onCreate and unregistered in onDestroy. The banner is destroyed whenever the activity starts
 * another one, finishes or handles back, and onResume rebuilds it through setupBanner when it
 * finds it destroyed. Resources are served with font scale 1.0 and the stable device density.
 */
package com.ht.commons.v2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.support.BuildConfigReader;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import purchase.PurchaseReceiver;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import banner.BannerLayoutListener;

import app.support.EventDispatcher;
import app.support.RemoteConfig;
import app.support.AppHelper;
import app.support.OneTimeEventTracker;

import config.ConfigUtils;

import app.billing.BannerTask;
import app.billing.RewardedVideoListener;

public class BSV2IronSourceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set as the manual rewarded video listener in onCreate, before IronSource.init runs.
     */
    public final RewardedVideoListener rewardedListener;
    public final PurchaseReceiver purchaseReceiver;
    public IronSourceBannerLayout bannerLayout;
    public FrameLayout adContainer;
    /**
     * 0 means a small banner shown after layout; other values are compared with IronSource banner
     * heights in loadBanner to pick a size.
     */
    public int bannerMode = 0;

    public BSV2IronSourceActivity() {
        new AtomicBoolean(false);
        purchaseReceiver = new PurchaseReceiver(this, 13);
        rewardedListener = new RewardedVideoListener(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter purchaseReceiverIntentFilter = new IntentFilter("app_premium_bought");
        purchaseReceiverIntentFilter.addAction("app_premium_restore");
        // From API 33, runtime-registered receivers must declare whether they are exported; the
        // not-exported flag limits senders to this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(purchaseReceiver, purchaseReceiverIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(purchaseReceiver, purchaseReceiverIntentFilter);
        }
        IronSource.setLevelPlayRewardedVideoManualListener(rewardedListener);
        // The app key is read from build config by name and cast to String.
        IronSource.init(this, (String)BuildConfigReader.read(this, "IRONSOURCE_APP_KEY")
                , IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER
                , IronSource.AD_UNIT.REWARDED_VIDEO);

        // Posting queues the task on the main looper, so it runs only after onCreate, including
        // any subclass code that follows super.onCreate, has returned.
        new Handler().post(new BannerTask(this, 1));
    }

    @Override
    public final void startActivity(final Intent intent) {
        // Leaving for another screen frees the banner; onResume rebuilds it on return.
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; Android throws when unregistering a receiver
        // that is not registered.
        unregisterReceiver(purchaseReceiver);
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void finish() {
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.finish();
    }

    public final void setupBanner() {
        final Resources resources = getResources();
        // Looked up by name so that activities whose layout has no "adView" get no banner;
        // getIdentifier returns 0 for an unknown name.
        final int resourceId = resources.getIdentifier("adView", "id", getPackageName());
        if(resourceId == 0){
            return;
        }
        adContainer = findViewById(resourceId);
        if (adContainer == null) {
            return;
        }
        // Small banner: the container stays invisible but still takes part in layout, and a
        // BannerLayoutListener is attached to its layout passes.
        if (bannerMode == 0) { // For small banner.
            adContainer.setVisibility(View.INVISIBLE);
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, 6));
        } else {
            // Other modes remove the container from layout entirely and create the banner at once.
            adContainer.setVisibility(View.GONE);
            loadBanner();
        }

        // In debug builds the SDK integration check also runs.
        if ((boolean)BuildConfigReader.read(this, "DEBUG")) {
            IntegrationHelper.validateIntegration(this);
        }
    }

    public final void loadBanner() {
        ISBannerSize bannerSize = ISBannerSize.BANNER;
        // bannerMode is matched against each size's height; e.g. a mode equal to the LARGE height
        // picks LARGE, and any unmatched value keeps BANNER.
        if (bannerMode == ISBannerSize.LARGE.getHeight()) {
            bannerSize = ISBannerSize.LARGE;
        } else if (bannerMode == ISBannerSize.RECTANGLE.getHeight()) {
            bannerSize = ISBannerSize.RECTANGLE;
        }

        bannerLayout = IronSource.createBanner(BSV2IronSourceActivity.this, bannerSize);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clears any earlier banner view so the container holds only the new one, at index 0.
        adContainer.removeAllViews();
        adContainer.addView(bannerLayout, 0, layoutParams);
        bannerLayout.setLevelPlayBannerListener(new BannerAdListener(this));

        final Handler handler = new Handler();
        final BannerTask bannerTask = new BannerTask(this, 0);
        final RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Key path into the remote config map for the delay, in milliseconds, before the banner
        // task runs.
        final String[] keys = {"Data", "BannerShowDelay"};
        final Map data = remoteConfig.values;
        int delayTime = 0;
        try {
            delayTime = ConfigUtils.getInt(data, keys);
        } catch (RuntimeException e) {
            // Missing or invalid value: show without delay.
        }
        // With no usable config value the delay is 0, and the task runs on the next pass of the
        // message queue.
        handler.postDelayed(bannerTask, delayTime);
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);

        // A banner destroyed by startActivity, finish or back is rebuilt when this screen returns.
        if (bannerLayout != null && bannerLayout.isDestroyed()) {
            setupBanner();
        }

        final Boolean premium = AppHelper.premium;
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        // Defaults to true, so ads are preloaded on each resume unless the flag was cleared; a
        // cleared flag skips one resume's preloading, and the else branch sets it back to true for
        // the next.
        if (dispatcher.getBooleanPref("PREF_NEED_LOAD_AD_INTERSTITIAL", true)) {
            final OneTimeEventTracker eventTracker = OneTimeEventTracker.getInstance();
            final boolean debug = (boolean)BuildConfigReader.read(this, "DEBUG");
            eventTracker.activity = this;
            eventTracker.debug = debug;
            if (debug) {
                IronSource.setAdaptersDebug(true);
            }
            eventTracker.init();

            // Each ad unit is requested only when nothing is already loaded for it.
            if (!IronSource.isInterstitialReady())
                IronSource.loadInterstitial();

            if (!IronSource.isRewardedVideoAvailable()) {
                IronSource.loadRewardedVideo();
            }
        } else {
            dispatcher.putBooleanPref("PREF_NEED_LOAD_AD_INTERSTITIAL", true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final Resources getResources() {
        // A fresh Configuration with font scale 1.0 and the stable device density makes text and
        // dimensions ignore the user's font size and display size settings; a new configuration
        // context is created on every call.
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f;
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        return createConfigurationContext(configuration).getResources();
    }
}
