/*
 * Drives the app's billing flow through the Store class and the helpers imported from PremiumTest.
 * It covers product detail queries and price lookup, the rules EventDispatcher applies to a
 * product list, how startConnection reacts to each connection state, and how purchase updates
 * change premium status and acknowledgements. Each test connects a store to app().billingClient
 * before the calls it checks. Results are then polled with waitFor until the expected state
 * appears, instead of assuming they are already in place.
 */
package com.galrifen.dogbreed;

import static com.galrifen.dogbreed.PremiumTest.*;
import static org.junit.Assert.*;

import app.support.AppHelper;
import app.support.EventDispatcher;
import billing.Outcomes;
import billing.PlayBillingClient;
import billing.ProductEntry;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BillingTest {
    @Test
    public void inAppPriceTakesPrecedenceAndMissingProductHasNoPrice() throws Exception {
        Store store = storeWithPlans();
        // Adds a one-time offer under the same id as the yearly plan, so YEAR has both a
        // subscription and an in-app entry; the next assert shows the in-app formattedPrice wins.
        store.products.put("inapp", List.of("{\"productId\":\"" + YEAR + "\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$4.99\"}}"));
        app().billingClient.connect(store);
        app().startConnection();
        waitFor(() -> app().purchaseDetailsMap.size() == 1 && app().productDetailsMap.size() == 2);
        assertEquals("$4.99", app().getProductPrice(YEAR));
        assertEquals("$1.99", app().getProductPrice(WEEK));
        // A product the store never described yields an empty string, not null.
        assertEquals("", app().getProductPrice("sku_pro_sub_monthly"));
    }

    @Test
    public void productListRefusesEmptyAndMixedTypes() {
        EventDispatcher query = new EventDispatcher();
        // An empty list and a list mixing inapp with subs both throw. A list of subs and
        // play_pass_subs is accepted, so the two subscription kinds count as one type for this
        // check.
        assertThrows(IllegalArgumentException.class, () -> query.setProductList(new LinkedList<>()));
        assertThrows(IllegalArgumentException.class, () -> query.setProductList(new LinkedList<>(List.of(new ProductEntry("a", "inapp"), new ProductEntry("b", "subs")))));
        LinkedList<ProductEntry> passes = new LinkedList<>(List.of(new ProductEntry("a", "subs"), new ProductEntry("b", "play_pass_subs")));
        query.setProductList(passes);
        assertEquals(passes, query.getData());
    }

    @Test
    public void connectionStates() throws Exception {
        PlayBillingClient client = app().billingClient;
        // With no store connected, startConnection leaves the state at 0.
        app().startConnection();
        assertEquals(0, client.connectionState);
        Store store = new Store();
        client.connect(store);
        app().startConnection();
        waitFor(() -> store.calls.contains("details inapp") && store.calls.contains("details subs"));
        // The log is cleared so the final isEmpty check sees only calls made while in states 1 and
        // 3.
        store.calls.clear();
        // States 1 and 3 are set directly; startConnection leaves each unchanged and, as the empty
        // log after idling the main looper shows, queries no product details from either.
        client.connectionState = 1;
        app().startConnection();
        assertEquals(1, client.connectionState);
        client.connectionState = 3;
        app().startConnection();
        assertEquals(3, client.connectionState);
        ShadowLooper.idleMainLooper();
        assertTrue(store.calls.isEmpty());
    }

    @Test
    public void pendingAndUnknownPurchasesChangeNothingAndAcknowledgeNeedsConnectionAndToken() throws Exception {
        Store store = new Store();
        app().billingClient.connect(store);
        // The pending YEAR purchase (state 4) and the purchase of an unknown product grant no
        // premium and show no toast, yet the unknown product's token u is still acknowledged.
        app().purchaseListener.onPurchasesUpdated(Outcomes.OK, List.of(purchase(YEAR, "p", 4), purchase("sku_other", "u", 1)));
        waitFor(() -> store.calls.contains("ack u"));
        assertFalse(AppHelper.isPremium());
        assertNull(ShadowToast.getTextOfLatestToast());

        // After a disconnect, a purchased YEAR still grants premium at once, but t1 never reaches
        // the store's acknowledgement log.
        app().billingClient.serviceConnection.onServiceDisconnected(null);
        app().purchaseListener.onPurchasesUpdated(Outcomes.OK, List.of(purchase(YEAR, "t1", 1)));
        assertTrue(AppHelper.isPremium());
        app().billingClient.connect(store);
        // A purchase with an empty token is not acknowledged; the exact list at the end proves
        // only u and t2 reached the store, in that order.
        app().purchaseListener.onPurchasesUpdated(Outcomes.OK, List.of(purchase(YEAR, "", 1)));
        app().purchaseListener.onPurchasesUpdated(Outcomes.OK, List.of(purchase(YEAR, "t2", 1)));
        waitFor(() -> store.calls.contains("ack t2"));
        assertEquals(List.of("ack u", "ack t2"), store.calls);
    }
}
