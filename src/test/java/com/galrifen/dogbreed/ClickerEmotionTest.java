/*
 * Covers the clicker and emotion sticker screens for free and premium users. ClickerActivity plays
 * a down sound on press and an up sound on release from its SoundPool, and a locked sound button
 * opens PremiumActivity instead of changing the selection. EmotionActivity lists stickers in a
 * RecyclerView, plays each one through its MediaPlayer and marks the playing row. buyPremium feeds
 * a purchase through the billing client's listener so that AppHelper.isPremium turns true, after
 * which both screens accept the locked items.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppHelper;
import app.support.BillingApplication;
import billing.Outcomes;
import billing.StoreService;

import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(AppTestRunner.class)
public class ClickerEmotionTest {

    /**
     * Builds a touch at (1,1) stamped with the current uptime and sends it through
     * dispatchTouchEvent, so the view's own touch handling runs.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /**
     * Returns the class name of the next started activity, or null if none was started; each call
     * consumes the recorded intent.
     */
    private static String startedScreen(Activity a) {
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The test's own store hands the billing stand-in a purchase of the in-app product, through the app's purchase listener. */
    private static void buyPremium() throws Exception {
        BillingApplication app = (BillingApplication) RuntimeEnvironment.getApplication();
        // This store answers every query with nothing and every acknowledgement with 0; the
        // purchase itself comes straight through the listener below.
        app.billingClient.connect(new StoreService() {
            public List<String> productDetails(String type, List<String> ids) { return Collections.emptyList(); }
            public List<Purchase> purchases(String type) { return Collections.emptyList(); }
            public Bundle buyIntent(int v, String id, String type, Bundle extras) { return null; }
            public int acknowledge(String token) { return 0; }
        });
        app.billingClient.purchaseListener.onPurchasesUpdated(Outcomes.OK, Collections.singletonList(
                new Purchase("{\"productId\":\"sku_pro_inapp\",\"purchaseState\":1,\"acknowledged\":true}", "")));
        ShadowLooper.idleMainLooper();
        assertTrue(AppHelper.isPremium());
    }

    private static ClickerActivity clicker() {
        ClickerActivity c = Robolectric.buildActivity(ClickerActivity.class).setup().get();
        // Idling lets any work posted during setup run before the test touches views.
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static EmotionActivity emotions() {
        // Every media source reports a 500 ms duration, so in the grid test a sticker's playing
        // mark clears once 600 ms of looper time pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        EmotionActivity e = Robolectric.buildActivity(EmotionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return e;
    }

    /**
     * Rows are read by child position, which matches list position here because all 18 rows are
     * laid out as children.
     */
    private static boolean playingIcon(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.ivPlaying).getVisibility() == View.VISIBLE;
    }

    @Test
    public void clickerPlaysPressAndReleaseAndLocksPaidSounds() {
        ClickerActivity c = clicker();
        ShadowSoundPool pool = shadowOf(c.soundPool);
        View clicker = c.findViewById(R.id.btnClicker);
        // On ACTION_DOWN only the press sound plays; the release sound waits for ACTION_UP.
        touch(clicker, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.touchsound_down_0));
        assertFalse(pool.wasResourcePlayed(R.raw.touchsound_up_0));
        touch(clicker, MotionEvent.ACTION_UP);
        assertTrue(pool.wasResourcePlayed(R.raw.touchsound_up_0));

        // Button n maps to index n-1. Sound 3 is locked for a free user, so it opens
        // PremiumActivity and the index stays 0. Sound 1 starts nothing and keeps index 0.
        c.findViewById(R.id.btnSound3).performClick();
        assertEquals(PremiumActivity.class.getName(), startedScreen(c));
        assertEquals(0, c.selectedIndex);
        c.findViewById(R.id.btnSound1).performClick();
        assertNull(startedScreen(c));
        assertEquals(0, c.selectedIndex);

        c.findViewById(R.id.btnBack).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void emotionGridPlaysStickersMarksTheRowAndLocksPaidOnes() {
        EmotionActivity e = emotions();
        RecyclerView list = e.findViewById(R.id.rvEmotions);
        // All 18 stickers are children. Rows 0 and 2 share a top edge while row 3 sits lower, so
        // the grid has three columns, and row 3 is the first locked one.
        assertEquals(18, list.getChildCount());
        assertEquals("Happy", ((TextView) list.getChildAt(0).findViewById(R.id.tvEmotionName)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivLock).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.ivLock).getVisibility());
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(2).getTop());
        assertTrue(list.getChildAt(3).getTop() > list.getChildAt(0).getTop());

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.raw.happy, shadowOf(e.mediaPlayer).getSourceResId());
        assertTrue(e.mediaPlayer.isPlaying());
        assertTrue(playingIcon(list, 0));
        // Tapping a second sticker switches the player to its sound and moves the mark from row 0
        // to row 1.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.raw.angry, shadowOf(e.mediaPlayer).getSourceResId());
        assertFalse(playingIcon(list, 0));
        assertTrue(playingIcon(list, 1));
        // 600 ms exceeds the 500 ms duration set in emotions, so playback completes and the mark
        // clears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(playingIcon(list, 1));

        list.getChildAt(3).performClick();
        assertEquals(PremiumActivity.class.getName(), startedScreen(e));
        // A locked sticker opens PremiumActivity and leaves selectedPosition at -1, so no row is
        // marked.
        assertEquals(-1, e.selectedPosition);

        e.findViewById(R.id.btnBack).performClick();
        assertTrue(e.isFinishing());
    }

    @Test
    public void premiumUserGetsLockedSoundsAndStickers() throws Exception {
        buyPremium();
        ClickerActivity c = clicker();
        c.findViewById(R.id.btnSound3).performClick();
        assertNull(startedScreen(c));
        // Sound 3 now maps to index 2, and pressing plays touchsound_down_2.
        assertEquals(2, c.selectedIndex);
        touch(c.findViewById(R.id.btnClicker), MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(c.soundPool).wasResourcePlayed(R.raw.touchsound_down_2));

        EmotionActivity e = emotions();
        RecyclerView list = e.findViewById(R.id.rvEmotions);
        // For a premium user, locked row 3 plays attention and marks the row instead of opening
        // PremiumActivity.
        list.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(startedScreen(e));
        assertEquals(R.raw.attention, shadowOf(e.mediaPlayer).getSourceResId());
        assertTrue(playingIcon(list, 3));
    }
}
