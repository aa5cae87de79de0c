/*
 * Exercises the subscription flow against Store, an in-memory StoreService that the app's
 * billingClient is connected to. Store serves product JSON built by sub, hands out owned
 * purchases, and records every request in calls. The tests open PremiumActivity, SettingActivity
 * and MainActivity, then check the shown prices, plan selection, the buy request, acknowledgement,
 * restore, and the events logged through the app-events logger. Store work completes off the main
 * thread, so waitFor sleeps and idles the main looper until the posted callbacks have run. sku
 * then reads back the SKU that a named event logged.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.*;

import app.support.AppHelper;
import app.support.SubscriptionSpan;
import billing.StoreService;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.*;
import com.ht.commons.rate.RateGuideActivity;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(AppTestRunner.class)
public class PremiumTest {
    /**
     * The yearly and weekly product ids. They seed the store, and they are expected again in the
     * buy request and in the logged SKU.
     */
    static final String YEAR = "sku_pro_sub_yearly", WEEK = "sku_pro_sub_weekly";

    static final class Store implements StoreService {
        /**
         * Keyed by product type ("subs"); each value is a list of product-details JSON strings.
         */
        final Map<String, List<String>> products = new HashMap<>();
        final Map<String, List<Purchase>> owned = new HashMap<>();
        /**
         * Synchronized because store calls may be added off the test thread while waitFor polls
         * the list from it.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        public List<String> productDetails(String type, List<String> ids) {
            calls.add("details " + type);
            // An unknown type gives an empty list, so a new Store reports no products.
            return products.getOrDefault(type, List.of());
        }

        public List<Purchase> purchases(String type) { return owned.getOrDefault(type, List.of()); }

        public Bundle buyIntent(int apiVersion, String productId, String type, Bundle extras) {
            // Records the API version, the product id, the type and the offer tokens from the
            // extras. A later test expects "buy 17 sku_pro_sub_weekly subs
            // [o_sku_pro_sub_weekly]".
            calls.add("buy " + apiVersion + " " + productId + " " + type + " " + extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST"));
            Bundle result = new Bundle();
            // Android requires a mutability flag on newer versions; the returned bundle carries
            // this PendingIntent as BUY_INTENT with RESPONSE_CODE 0, the billing OK code.
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(app(), 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            result.putInt("RESPONSE_CODE", 0);
            return result;
        }

        /**
         * Records the token and reports success (0); tests wait on "ack <token>" appearing here.
         */
        public int acknowledge(String purchaseToken) { calls.add("ack " + purchaseToken); return 0; }
    }

    static DogWhistleApplication app() { return (DogWhistleApplication) RuntimeEnvironment.getApplication(); }

    static Store storeWithPlans() {
        Store store = new Store();
        store.products.put("subs", List.of(sub(YEAR, "$9.99"), sub(WEEK, "$1.99")));
        return store;
    }

    static String sub(String id, String price) {
        // Builds one subscription with a single offer whose token is "o_" plus the id, and one
        // pricing phase. For example, sub(WEEK, "$1.99") gives offer token o_sku_pro_sub_weekly,
        // priced $1.99.
        return "{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"o_" + id
                + "\",\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\"}]}]}";
    }

    static Purchase purchase(String id, String token, int state) throws Exception {
        // Marked not acknowledged, so the app has to call acknowledge. The signature is empty.
        return new Purchase("{\"productId\":\"" + id + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, roughly 5 s. Each round idles the main looper so that
        // results posted back from the store are handled, and the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String sku(String event) {
        String found = null;
        // Scans every session's accumulated events. The last matching event wins, and the result
        // is null when none matched.
        for (Object session : ((Map) AppEventsLogger.collection.getData()).values())
            for (AppEvent e : ((SessionEventsState) session).accumulatedEvents) if (e.name.equals(event)) found = e.params.getString("SKU");
        return found;
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The activity the click started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The resource id the button's drawable was created from, which tells the selected plan image
     * from the unselected one.
     */
    static int image(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }

    @Before
    public void clearEvents() { ((Map) AppEventsLogger.collection.getData()).clear(); }

    @Test
    public void premiumScreenShowsStorePricesPlansLinksAndLoopsVideo() throws Exception {
        app().billingClient.connect(storeWithPlans());
        ActivityController<PremiumActivity> first = Robolectric.buildActivity(PremiumActivity.class).setup();
        // Product details have not arrived yet, so only the " / year" suffix is shown.
        assertEquals(" / year", first.get().yearPriceView.getText().toString());
        waitFor(() -> app().productDetailsMap.size() == 2);
        assertTrue(first.get().player.playbackInfo.playWhenReady);
        assertFalse(first.pause().get().player.playbackInfo.playWhenReady);
        // Kept before destroy, because destroy sets the activity's player to null and the release
        // check still needs the internal player.
        com.google.android.exoplayer2.ExoPlayerImplInternal internal = first.get().player.internalPlayer;
        assertNull(first.stop().destroy().get().player);
        assertTrue(internal.released);

        // A second screen opened after the details loaded fills in the formatted prices, and the
        // yearly plan is selected from the start.
        PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        assertEquals("$9.99 / year", a.yearPriceView.getText().toString());
        assertEquals("$1.99 / week", a.weekPriceView.getText().toString());
        assertEquals(R.drawable.sub_year_on_button_selector, image(a.yearButton));
        a.weekButton.performClick();
        assertEquals(R.drawable.sub_week_on_button_selector, image(a.weekButton));
        a.yearButton.performClick();
        assertEquals(R.drawable.sub_year_on_button_selector, image(a.yearButton));

        TextView description = a.findViewById(R.id.subscriptionDescription);
        Spanned text = (Spanned) description.getText();
        // The description carries a clickable SubscriptionSpan over "Subscription Center", and
        // clicking it opens the store's subscription page.
        SubscriptionSpan span = text.getSpans(0, text.length(), SubscriptionSpan.class)[0];
        assertEquals("Subscription Center", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(description);
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(a).getNextStartedActivity().getDataString());
        // ANDing both paint flag sets with the underline flag is non-zero only when both links are
        // underlined.
        assertTrue((a.termsView.getPaintFlags() & a.privacyView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals("http://docs.example/dog_scanner_terms_of_use.html", click(a, R.id.terms).getDataString());
        assertEquals("http://docs.example/privacy_policy.html", click(a, R.id.privacy).getDataString());
        a.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void continueWithoutStoreToastsAndBuysSelectedPlanFromStore() throws Exception {
        PremiumActivity a = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Kept so the test can see that pressing Continue with no store ready starts a new service
        // connection.
        Object connection = app().billingClient.serviceConnection;
        assertNull(click(a, R.id.continue_button));
        // Idled so the posted toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Query is processing or fails, try again later", ShadowToast.getTextOfLatestToast());
        assertNotSame(connection, app().billingClient.serviceConnection);
        // The click is logged with the default yearly plan even though no purchase could start.
        assertEquals(YEAR, sku("Premium_Continue_Clicked"));

        Store store = storeWithPlans();
        app().billingClient.connect(store);
        // Connects again with products available, then waits until both plans are loaded.
        app().startConnection();
        waitFor(() -> app().productDetailsMap.size() == 2);
        a.weekButton.performClick();
        Intent proxy = click(a, R.id.continue_button);
        // Choosing the weekly plan sends its id, the subs type and its offer token to the store,
        // and the returned intent is started through the proxy billing activity.
        assertTrue(store.calls.contains("buy 17 " + WEEK + " subs [o_" + WEEK + "]"));
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertNotNull(proxy.getParcelableExtra("BUY_INTENT"));
        assertEquals(WEEK, sku("Premium_Continue_Clicked"));
    }

    @Test
    public void storePurchaseIsAcknowledgedAndMakesOpenScreensPremium() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Ads are shown before the purchase.
        assertNotEquals(View.GONE, main.adContainer.getVisibility());
        Store store = new Store();
        app().billingClient.connect(store);
        // Mimics the store's purchase-updated broadcast, carrying one new yearly purchase with
        // token t1 and an empty signature.
        app().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase(YEAR, "t1", 1).c.toString())))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of(""))));
        // Acknowledgement reaching the store marks the point where the purchase has been handled,
        // so the premium state and the UI can be checked after it.
        waitFor(() -> store.calls.contains("ack t1"));
        assertTrue(AppHelper.isPremium());
        assertEquals("Product is purchased successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(YEAR, sku("Purchased_Success"));
        assertTrue(main.bannerLayout.isDestroyed());
        assertEquals(View.GONE, main.adContainer.getVisibility());
    }

    @Test
    public void restoreFromPremiumAndSettingsFollowsTheStore() throws Exception {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Store owner = new Store();
        owner.owned.put("subs", List.of(purchase(YEAR, "t1", 1)));
        app().billingClient.connect(owner);
        // The store owns a yearly purchase, so restore turns premium on, shows a toast and sends
        // the app_premium_restore broadcast.
        click(premium, R.id.restore);
        waitFor(AppHelper::isPremium);
        assertEquals("Purchase is restored successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "app_premium_restore".equals(i.getAction())));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the service disconnected, a restore from settings leaves the premium state as it
        // was.
        app().billingClient.serviceConnection.onServiceDisconnected(null);
        click(settings, R.id.restore);
        ShadowLooper.idleMainLooper();
        assertTrue(AppHelper.isPremium());
        // Once the store is reachable and owns nothing, restore clears premium, so premium follows
        // what the store reports.
        app().billingClient.connect(new Store());
        click(settings, R.id.restore);
        waitFor(() -> !AppHelper.isPremium());
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both buttons open the premium screen.
        for (int id : new int[]{R.id.premium, R.id.togglePremium}) {
            assertEquals(PremiumActivity.class.getName(), click(a, id).getComponent().getClassName());
        }
        assertFalse(AppHelper.isPremium());
        assertEquals("mailto:" + BuildConfig.SUPPORT_EMAIL, click(a, R.id.feedback).getDataString());
        assertEquals(RateGuideActivity.class.getName(), click(a, R.id.rate).getComponent().getClassName());
        assertEquals(BuildConfig.REMOTE_PP_URL, click(a, R.id.privacy).getDataString());
        assertEquals(BuildConfig.REMOTE_TERMS_URL, click(a, R.id.terms_of_use).getDataString());
        // Share starts a chooser; the wrapped intent's text ends with this package's store listing
        // link.
        Intent shared = click(a, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
    }
}
