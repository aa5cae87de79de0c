/*
 * Drives the home screen and its follow-on screens through Robolectric: MainActivity's header and
 * tile grid, the first-start intro, and the third-visit rating flow through DianActivity,
 * RateGuideActivity and FinalRateActivity. It also covers the disclaimer, help and ask screens.
 * Helpers open an activity and idle the main looper so posted work runs, and click a view by id.
 * They also read back the next started activity, analytics event "type" values, drawable resource
 * ids and the "activity_use_count" preference. The intro flag and the use count come from
 * EventDispatcher's singleton preferences.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.SessionEventsState;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ht.commons.rate.FinalRateActivity;
import com.ht.commons.rate.RateGuideActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.support.EventDispatcher;

/** Home screen, intro, and the rating, disclaimer, help and ask screens. */
@RunWith(AppTestRunner.class)
public class HomeTest {
    /**
     * Clearing the session map makes events() see only this test's events; the help tests read
     * back requestError and launches.
     */
    @Before // the analytics and review stand-ins keep their state per process
    public void reset() {
        ((Map<?, ?>) AppEventsLogger.collection.getData()).clear();
        ReviewManagerFactory.requestError = null;
        ReviewManagerFactory.launches = 0;
    }

    /**
     * Collects the "type" parameter of every accumulated event with the given name across all
     * sessions, in the map's iteration order. The list's size is the number of such events.
     */
    private static List<String> events(String name) {
        List<String> types = new ArrayList<>();
        for (Object session : ((Map<?, ?>) AppEventsLogger.collection.getData()).values())
            for (AppEvent event : ((SessionEventsState) session).accumulatedEvents) if (event.name.equals(name)) types.add(event.params.getString("type"));
        return types;
    }

    /**
     * Takes the last collected type; with no matching event, get(-1) throws and fails the test.
     */
    private static String lastType(String name) {
        List<String> types = events(name);
        return types.get(types.size() - 1);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one launch. Some
     * tests call this just to discard a launch they do not check.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * setup() runs create, start, post-create, resume and visible; idling then runs anything those
     * steps posted to the main looper.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <T extends Activity> T click(T activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns the resource id Robolectric recorded for the view's drawable; the view must be an
     * ImageView.
     */
    private static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the counter that tile clicks raise, or 0 when nothing is stored yet.
     */
    private static int uses() {
        return EventDispatcher.getInstance().getIntPref("activity_use_count", 0);
    }

    @Test
    public void homeShowsHeaderAndTilesThatOpenTheirScreens() {
        Class<?>[] screens = {WhistleActivity.class, ClickerActivity.class, EmotionActivity.class, TranslatorActivity.class, LessonListActivity.class};
        String[] names = {"Whistle", "Clicker", "Emotion", "Translator", "Training"};
        int[] icons = {R.drawable.home_dog_whistle_button_selector, R.drawable.home_dog_clicker_button_selector, R.drawable.home_dog_emotion_button_selector,
                R.drawable.home_dog_translator_button_selector, R.drawable.home_dog_training_button_selector};
        // The first start also launches the intro, and the next line discards it so only tile
        // launches are checked.
        MainActivity main = open(MainActivity.class, null);
        started(main);
        RecyclerView list = main.findViewById(R.id.list);
        // The list holds one header plus five tiles. The header takes both columns, so tile i sits
        // in column i % 2 and row i / 2. For i = 3 the tile lines up on the left with child 2 and
        // on top with child 3.
        assertEquals(6, list.getChildCount());
        View header = list.getChildAt(0);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).spanSizeLookup.getSpanSize(0));
        assertEquals(list.getWidth(), header.getWidth());
        assertTrue(list.getChildAt(2).getLeft() > 0 && list.getChildAt(3).getTop() > list.getChildAt(1).getTop());
        for (int i = 0; i < 5; i++) {
            View tile = list.getChildAt(i + 1);
            assertEquals(icons[i], image(tile.findViewById(R.id.text)));
            assertEquals(list.getChildAt(1 + i % 2).getLeft(), tile.getLeft());
            assertEquals(list.getChildAt(1 + i / 2 * 2).getTop(), tile.getTop());
            // Each tile click must start its screen, log exactly one Main_<name>_Clicked event and
            // raise the use count.
            int before = uses();
            tile.performClick();
            assertEquals(screens[i].getName(), started(main));
            assertEquals(1, events("Main_" + names[i] + "_Clicked").size());
            assertTrue(uses() > before);
        }
        // The settings, scan and premium buttons each start their own activity; only the premium
        // button is checked for an event.
        assertEquals(SettingActivity.class.getName(), started(click(main, R.id.settings_button)));
        assertEquals(ScanActivity.class.getName(), started(click(main, R.id.dog_scan_button)));
        assertEquals(PremiumActivity.class.getName(), started(click(main, R.id.premium_button)));
        assertEquals(1, events("Main_Premium_Button_Clicked").size());
    }

    @Test
    public void withoutHeaderOnlyTilesAndAnExtraTileOpensNothing() {
        // The controller is driven step by step so the adapter can be changed after create but
        // before the list is first laid out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        // Without a header, position 0 spans one column and is the whistle tile. The extra
        // drawable adds a sixth tile after the five built-in ones.
        main.adapter.headerView = null;
        main.adapter.items.add(R.drawable.intro_dot_on);
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        started(main);
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(6, list.getChildCount());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).spanSizeLookup.getSpanSize(0));
        assertEquals(R.drawable.home_dog_whistle_button_selector, image(list.getChildAt(0).findViewById(R.id.text)));
        list.getChildAt(0).performClick();
        assertEquals(WhistleActivity.class.getName(), started(main));
        int before = uses();
        // The extra tile has no target screen, so nothing starts, yet the use count still rises by
        // exactly one.
        list.getChildAt(5).performClick();
        assertNull(started(main));
        assertEquals(before + 1, uses());
    }

    @Test
    public void firstStartShowsIntroPagesDotsAndStartButton() {
        // The first MainActivity start launches IntroActivity and stores intro_shown, so the
        // second start launches nothing.
        Intent introIntent = shadowOf(open(MainActivity.class, null)).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());
        assertTrue(EventDispatcher.getInstance().getBooleanPref("intro_shown", false));
        assertNull(started(open(MainActivity.class, null)));
        // The intro is opened with the intent MainActivity sent. Its four pages are then checked
        // in order for title, description and Lottie animation file.
        IntroActivity intro = open(IntroActivity.class, introIntent);
        ViewPager2 pager = intro.findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(4, pages.getChildCount());
        String[] animations = {"expression.zip", "translator.zip", "whistle.zip", "training.zip"};
        for (int i = 0; i < 4; i++) {
            View page = pages.getChildAt(i);
            assertEquals(intro.introItems.get(i).title, ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
            assertEquals(intro.introItems.get(i).description, ((TextView) page.findViewById(R.id.descriptionTextView)).getText().toString());
            assertEquals(animations[i], ((LottieAnimationView) page.findViewById(R.id.animation_view)).animationName);
        }
        // Only the dot for the current page uses the on drawable.
        pager.setCurrentItem(2);
        for (int i = 0; i < 4; i++)
            assertEquals(i == 2 ? R.drawable.intro_dot_on : R.drawable.intro_dot_off, image(intro.dots[i]));
        // The start button stays invisible before the last page. On the last page it shows but
        // stays disabled until 600 ms of looper time have passed.
        assertEquals(View.INVISIBLE, intro.startButton.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, intro.startButton.getVisibility());
        assertFalse(intro.startButton.isEnabled());
        shadowOf(intro.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(intro.startButton.isEnabled());
        // Tapping the start button finishes the intro.
        assertTrue(click(intro, R.id.continueButton).isFinishing());
    }

    @Test
    public void thirdVisitRatingPromptGuideAndFinalScreens() {
        // setup() counts as the first visit, and each pause and resume counts as another.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started(main.get());
        Intent prompt = null;
        // The prompt launches on visit 3 and is captured there, which is why the check just after
        // still sees nothing started. Rate_Shown is logged once at visit 3 and not again at visit
        // 4.
        for (int visit = 2; visit <= 4; visit++) {
            main.pause().resume();
            if (visit == 3) prompt = shadowOf(main.get()).getNextStartedActivity();
            assertNull(started(main.get()));
            assertEquals(visit >= 3 ? 1 : 0, events("Rate_Shown").size());
        }
        assertEquals(DianActivity.class.getName(), prompt.getComponent().getClassName());
        // Declining finishes the prompt without starting anything. Accepting starts the rating
        // guide and finishes the prompt.
        DianActivity no = click(open(DianActivity.class, prompt), R.id.no_button);
        assertTrue(no.isFinishing());
        assertNull(started(no));
        DianActivity rate = click(open(DianActivity.class, prompt), R.id.rate_button);
        Intent guide = shadowOf(rate).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(rate.isFinishing());

        // A bad rating opens a SENDTO mail intent to the support address and logs "Feedback". The
        // mail's subject is the EXTRA_SUBJECT the guide received.
        RateGuideActivity bad = click(open(RateGuideActivity.class, guide), R.id.guide_rate_bad_button);
        Intent mail = shadowOf(bad).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + BuildConfig.SUPPORT_EMAIL), mail.getData());
        assertEquals(guide.getStringExtra("EXTRA_SUBJECT"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Feedback", lastType("Guide_Rate_Dialog_Clicked"));
        assertTrue(bad.isFinishing());
        // OK only closes, while a good rating moves on to FinalRateActivity and logs "Rate for
        // us".
        RateGuideActivity ok = click(open(RateGuideActivity.class, guide), R.id.guide_rate_ok_button);
        assertNull(started(ok));
        assertEquals("OK", lastType("Guide_Rate_Dialog_Clicked"));
        assertTrue(ok.isFinishing());
        RateGuideActivity good = click(open(RateGuideActivity.class, guide), R.id.guide_rate_good_button);
        assertEquals(FinalRateActivity.class.getName(), started(good));
        assertEquals("Rate for us", lastType("Guide_Rate_Dialog_Clicked"));
        assertTrue(good.isFinishing());

        // Later closes the final screen and logs "Later".
        FinalRateActivity later = click(open(FinalRateActivity.class, null), R.id.final_rate_later_button);
        assertNull(started(later));
        assertEquals("Later", lastType("Final_Rate_Dialog_Dismissed"));
        assertTrue(later.isFinishing());
    }

    @Test
    public void finalRateOpensStoreOrFallsBackToWebPage() {
        // The store link uses the market scheme, and the fallback is the web page for the same
        // package id.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Uri market = Uri.parse("market://details?id=" + pkg);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + pkg);
        // With activity checking on, only intents with a registered handler can start. With just
        // the web page handled, the button opens the web page and logs "DoRate".
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle(web);
        FinalRateActivity noStore = click(open(FinalRateActivity.class, null), R.id.final_rate_ok_button);
        assertEquals(web, shadowOf(noStore).getNextStartedActivity().getData());
        assertEquals("DoRate", lastType("Final_Rate_Dialog_Dismissed"));
        assertTrue(noStore.isFinishing());
        // Once the market link also resolves, the store link is chosen.
        handle(market);
        FinalRateActivity store = click(open(FinalRateActivity.class, null), R.id.final_rate_ok_button);
        assertEquals(market, shadowOf(store).getNextStartedActivity().getData());
    }

    /**
     * Registers a resolver entry so a VIEW intent for this uri resolves; the package name is
     * arbitrary.
     */
    private static void handle(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    @Test
    public void disclaimerHelpAndAskScreens() {
        // The disclaimer's OK button only finishes it.
        assertTrue(click(open(DisclaimerActivity.class, null), R.id.btn_ok).isFinishing());

        // Continue launches the review flow once and, when the request succeeds, shows no error
        // dialog.
        HelpActivity help = click(open(HelpActivity.class, null), R.id.continueButton);
        assertEquals(1, ReviewManagerFactory.launches);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Both the close button and back open the premium screen and finish help.
        assertEquals(PremiumActivity.class.getName(), started(click(help, R.id.closeButton)));
        assertTrue(help.isFinishing());
        help = open(HelpActivity.class, null);
        help.onBackPressed();
        assertEquals(PremiumActivity.class.getName(), started(help));
        assertTrue(help.isFinishing());

        // Each ask option turns its check icon on, opens the premium screen and finishes the ask
        // screen. Back does the same without a choice.
        int[] options = {R.id.layoutDogTraining, R.id.layoutTalkWithDog, R.id.layoutDogBreedScan, R.id.layoutOther};
        int[] checks = {R.id.imgDogTrainingCheck, R.id.imgTalkWithDogCheck, R.id.imgDogBreedScanCheck, R.id.imgOtherCheck};
        for (int i = 0; i < 4; i++) {
            AskActivity ask = click(open(AskActivity.class, null), options[i]);
            assertEquals(R.drawable.dog_ask_list_check_on, image(ask.findViewById(checks[i])));
            assertEquals(PremiumActivity.class.getName(), started(ask));
            assertTrue(ask.isFinishing());
        }
        AskActivity ask = open(AskActivity.class, null);
        ask.onBackPressed();
        assertEquals(PremiumActivity.class.getName(), started(ask));
        assertTrue(ask.isFinishing());
    }

    @Test
    public void helpShowsErrorWhenReviewRequestFails() {
        // A failing review request skips the launch and shows a dialog titled "Wrong" with the
        // message "Failed".
        ReviewManagerFactory.requestError = new IllegalStateException("no store");
        click(open(HelpActivity.class, null), R.id.continueButton);
        assertEquals(0, ReviewManagerFactory.launches);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Wrong", shadowOf(dialog).getTitle().toString());
        assertEquals("Failed", shadowOf(dialog).getMessage().toString());
    }
}
