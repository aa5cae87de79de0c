/*
 * Robolectric tests for the ad flow on MainActivity, steered through IronSource's static switches.
 * bannerFill, interstitialReady and rewardedVideoAvailable set what the ad network answers;
 * interstitialLoads counts interstitial loads. Analytics events are counted through
 * StartupServicesTest. The tests cover banner attach, destroy and rebuild, the banner delay read
 * from RemoteConfig, screens without an ad view, reload rules on resume, and rewarded error
 * handling.
 */
package com.galrifen.dogbreed;

import static com.galrifen.dogbreed.StartupServicesTest.clearEvents;
import static org.junit.Assert.*;

import android.view.View;

import com.ht.commons.v2.BSV2IronSourceActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;
import java.util.concurrent.TimeUnit;

import app.support.EventDispatcher;
import app.support.RemoteConfig;

@RunWith(AppTestRunner.class)
public class AdsTest {
    /**
     * These static switches outlive each test, and AppTestRunner clears only its listed
     * singletons, so they are reset here.
     */
    @After
    public void resetAdNetwork() {
        IronSource.bannerFill = false;
        IronSource.interstitialReady = false;
        IronSource.rewardedVideoAvailable = false;
    }

    @Test
    public void bannerIsShownAfterLayoutAndRebuiltAfterLeavingTheScreen() {
        IronSource.bannerFill = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        IronSourceBannerLayout banner = main.bannerLayout;
        // After setup and idling, the banner must sit inside adContainer and the container must be
        // visible.
        assertSame(main.adContainer, banner.getParent());
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());

        // Clicking the second list item must destroy the banner and detach it from the container.
        main.recyclerView.getChildAt(1).performClick();
        assertTrue(banner.isDestroyed());
        assertNull(banner.getParent());

        // Resuming must build a fresh banner layout and attach it, not reuse the destroyed one.
        resume(controller);
        assertNotSame(banner, main.bannerLayout);
        assertSame(main.adContainer, main.bannerLayout.getParent());
        // Destroying the activity must destroy the current banner too.
        controller.pause().stop().destroy();
        assertTrue(main.bannerLayout.isDestroyed());
    }

    @Test
    public void bannerDelayComesFromConfigOrIsZero() {
        IronSource.bannerFill = true;
        // A numeric Data.BannerShowDelay sets the wait. A missing key or a non-numeric value such
        // as "soon" gives no delay.
        assertBannerShownAfter(Collections.singletonMap("Data", Collections.singletonMap("BannerShowDelay", 3000L)), 3000);
        assertBannerShownAfter(new HashMap(), 0);
        assertBannerShownAfter(Collections.singletonMap("Data", Collections.singletonMap("BannerShowDelay", "soon")), 0);
    }

    private static void assertBannerShownAfter(Map values, long delay) {
        // Config values are replaced before the activity is built, so its startup reads them.
        RemoteConfig.getInstance().values = values;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        if (delay > 0) {
            // With 3000 ms the container is still INVISIBLE after 2990 ms. It becomes VISIBLE
            // after 10 ms more, at exactly 3000.
            ShadowLooper.idleMainLooper(delay - 10, TimeUnit.MILLISECONDS);
            assertEquals(View.INVISIBLE, main.adContainer.getVisibility());
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
    }

    @Test
    public void screenWithoutAdViewGetsNoBanner() {
        ActivityController<BSV2IronSourceActivity> controller = Robolectric.buildActivity(BSV2IronSourceActivity.class).setup();
        resume(controller);
        // BSV2IronSourceActivity on its own has no ad view, so neither a container nor a banner is
        // created.
        assertNull(controller.get().adContainer);
        assertNull(controller.get().bannerLayout);
    }

    @Test
    public void adUnitsLoadOnResumeUnlessReadyOrSkipped() {
        // Events and the load counter are zeroed so the counts below start from this test alone.
        clearEvents();
        IronSource.interstitialLoads = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, IronSource.interstitialLoads);
        assertEquals(1, count("IronSource_RewardedVideo_LoadFailed")); // no fill: not reloaded

        // With both units ready, a resume loads neither; both counts stay at 1.
        IronSource.interstitialReady = true;
        IronSource.rewardedVideoAvailable = true;
        resume(controller);
        assertEquals(1, IronSource.interstitialLoads);
        assertEquals(1, count("IronSource_RewardedVideo_LoadFailed"));

        IronSource.interstitialReady = false;
        IronSource.rewardedVideoAvailable = false;
        // The pref makes the next resume skip the interstitial load. The resume after that loads
        // again, reaching 2.
        EventDispatcher.getInstance().putBooleanPref("PREF_NEED_LOAD_AD_INTERSTITIAL", false);
        resume(controller);
        assertEquals(1, IronSource.interstitialLoads);
        resume(controller);
        assertEquals(2, IronSource.interstitialLoads);
        // Across these two resumes the unavailable rewarded unit fails to load once more, giving
        // 2.
        assertEquals(2, count("IronSource_RewardedVideo_LoadFailed"));
    }

    @Test
    public void rewardedErrorsReloadOnlyOnCode1058() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Startup events are cleared first, so only the two calls below are counted.
        clearEvents();
        // Show failure 520 is logged once and must not trigger a reload.
        main.rewardedListener.onAdShowFailed(new IronSourceError(520, "show failed"), null);
        main.rewardedListener.onAdLoadFailed(new IronSourceError(1058, "expired"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("IronSource_RewardedVideo_AdShowFailed"));
        assertEquals(2, count("IronSource_RewardedVideo_LoadFailed")); // 1058 reloaded once, the no-fill answer did not
    }

    private static void resume(ActivityController<?> controller) {
        // Pause then resume runs the activity's resume logic again; idling runs any work it
        // posted.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private static int count(String name) {
        // Counts recorded events of the given name through StartupServicesTest.
        return StartupServicesTest.events(name).size();
    }
}
