/*
 * Runs in-app billing for the app: it connects a billing client to the Play Store billing service,
 * queries existing purchases, launches a purchase for a product key, and acknowledges purchases
 * before granting premium. startConnection binds the service and reports through
 * BillingConnectionListener, and queryPurchases sends subscription and in-app queries to
 * purchasesListener. launchBillingFlow builds the request from productDetailsMap and hands the
 * returned buy intent to ProxyBillingActivity. handlePurchases acknowledges unacknowledged
 * purchases, matches their product ids against skus and subscriptionSkus, and then shows a toast,
 * logs events and updates premium state. The static appContext is set in onCreate and must exist
 * before handlePurchases broadcasts a purchase.
 */
package app.support;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import base.BaseApplication;

import billing.BillingOutcome;
import billing.BuyIntentTask;
import billing.ClientTask;
import billing.FlowParams;
import billing.OutcomeBuilder;
import billing.Outcomes;
import billing.PlayBillingClient;
import billing.PricingPhase;
import billing.ProductInfo;
import billing.ProductParams;
import billing.ServiceConnector;
import billing.SubscriptionOffer;
import billing.UpdatesReceiver;

import callbacks.AcknowledgeCallback;

import collect.ListFactory;
import collect.SingletonList;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.galrifen.dogbreed.PremiumActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import common.Holder;

import helpers.TypeChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.LogEvents;

import org.json.JSONArray;
import org.json.JSONObject;

import params.ParamsBuilder;

import purchases.PurchasesQueryListener;

/**
 * Holds the billing client, product lookups and listeners shared by the methods below; apart from
 * appContext, no field is assigned in this class, so all of them must be filled in before billing
 * calls run.
 */
public abstract class BillingApplication extends BaseApplication {
    /**
     * Set in onCreate and used by handlePurchases to send the premium broadcast; it stays null
     * until onCreate runs.
     */
    public static Context appContext;
    /**
     * Product ids compared case-insensitively with purchased ids in handlePurchases; each element
     * is cast to String there.
     */
    public Vector skus;
    public Vector subscriptionSkus;
    public PlayBillingClient billingClient;
    public LinkedList productDetailsList;
    public LinkedList pendingProductDetails;
    /**
     * Maps a product id to its ProductInfo; getProductPrice reads the first pricing phase of its
     * first subscription offer, and launchBillingFlow can only buy ids found here.
     */
    public HashMap productDetailsMap;
    /**
     * Maps a product id to a ProductInfo with a one-time offer; getProductPrice prefers its price
     * over productDetailsMap.
     */
    public HashMap purchaseDetailsMap;
    public Toast toast;
    public PurchaseListener purchaseListener;
    /**
     * Receives the results of both queries in queryPurchases, subscriptions first and then in-app.
     */
    public PurchasesQueryListener purchasesListener;
    public billing.ProductDetailsListener productDetailsListener;

    /**
     * Mode 1 handles a new purchase and mode 2 a restore; any other mode only acknowledges
     * purchases. For example, a purchase with purchaseState 1, acknowledged false and productId
     * "pro" is acknowledged, and if "pro" is in skus, mode 1 shows the success toast and sends the
     * premium broadcast.
     */
    public static void handlePurchases(BillingApplication billingApplication, List<Purchase> list, int mode) {
        // Throws NullPointerException before any work if no application is passed.
        billingApplication.getClass();
        Vector<String> productIds = new Vector<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // The purchase's raw JSON is read with opt getters, so missing keys fall back to the
            // defaults given.
            JSONObject json = purchase.c;
            // Pending purchases (state 4) are neither acknowledged nor counted
            if (json.optInt("purchaseState", 1) != 4) {
                // A missing "acknowledged" key counts as true, so only an explicit false sends an
                // acknowledge request.
                if (!json.optBoolean("acknowledged", true)) {
                    // Prefers "token" and falls back to "purchaseToken"; a token missing under
                    // both keys is empty and is rejected by the isEmpty check below.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ParamsBuilder acknowledgeParams = new ParamsBuilder(0);
                    acknowledgeParams.value = token;
                    AcknowledgeCallback callback = new AcknowledgeCallback(billingApplication, 10);
                    PlayBillingClient client = billingApplication.billingClient;
                    // The checks run in this order (readiness, token, then
                    // pendingPurchasesSupported); each failure logs its own event code and passes
                    // the outcome straight to AcknowledgeCallback without contacting the service.
                    if (!client.isReady()) {
                        Holder logger = client.logger;
                        BillingOutcome outcome = Outcomes.SERVICE_DISCONNECTED;
                        logger.logFailure(LogEvents.failure(2, 3, outcome));
                        AcknowledgeCallback.onAcknowledged(outcome);
                    } else if (TextUtils.isEmpty(acknowledgeParams.value)) {
                        zzb.zzj("BillingClient", "Please provide a valid purchase token.");
                        Holder logger = client.logger;
                        BillingOutcome outcome = Outcomes.EMPTY_PURCHASE_TOKEN;
                        logger.logFailure(LogEvents.failure(26, 3, outcome));
                        AcknowledgeCallback.onAcknowledged(outcome);
                    } else if (!client.pendingPurchasesSupported) {
                        Holder logger = client.logger;
                        BillingOutcome outcome = Outcomes.API_VERSION_TOO_LOW;
                        logger.logFailure(LogEvents.failure(27, 3, outcome));
                        AcknowledgeCallback.onAcknowledged(outcome);
                    } else if (client.executeAsync(new ClientTask(client, acknowledgeParams, callback, 1), 30000L,
                            new androidx.appcompat.widget.j_2(client, callback, 12), client.resultHandler()) == null) {
                        // A null Future means the acknowledge task never started, so the
                        // connection error is reported in its place; otherwise the result arrives
                        // later through the callback, with a 30 s limit.
                        BillingOutcome outcome = client.connectionErrorOutcome();
                        client.logger.logFailure(LogEvents.failure(25, 3, outcome));
                        AcknowledgeCallback.onAcknowledged(outcome);
                    }
                }
                // Uses the "productIds" array when present and otherwise the single "productId"; a
                // purchase with neither adds no ids.
                ArrayList<String> ids = new ArrayList<>();
                if (json.has("productIds")) {
                    JSONArray idArray = json.optJSONArray("productIds");
                    if (idArray != null) {
                        for (int index = 0; index < idArray.length(); index++) {
                            ids.add(idArray.optString(index));
                        }
                    }
                } else if (json.has("productId")) {
                    ids.add(json.optString("productId"));
                }
                productIds.addAll(ids);
            }
        }
        // Shared across all ids, and the loop stops at the first match, so at most one toast and
        // one success event come from one call.
        boolean matched = false;
        for (String productId : productIds) {
            if (productId != null || productId.isEmpty()) {
                // A non-String element in skus or subscriptionSkus throws ClassCastException here.
                for (Object sku : billingApplication.skus) {
                    if (productId.equalsIgnoreCase((String) sku)) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    for (Object sku : billingApplication.subscriptionSkus) {
                        if (productId.equalsIgnoreCase((String) sku)) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    // Other modes show no toast, but a match still ends the search.
                    if (mode == 2) {
                        billingApplication.showToast("Purchase is restored successfully");
                        AppHelper.logEvent("Purchased_Restored", "SKU", productId);
                    } else if (mode == 1) {
                        billingApplication.showToast("Product is purchased successfully");
                        AppHelper.logEvent("Purchased_Success", "SKU", productId);
                    }
                    break;
                }
            }
        }
        // Restore mode passes the result to restorePremium whether or not a match was found, while
        // purchase mode acts only on a match by storing the preference, broadcasting
        // "app_premium_bought" and logging the event.
        if (mode == 2) {
            AppHelper.restorePremium(matched);
        } else if (mode == 1 && matched) {
            Boolean premium = AppHelper.premium;
            EventDispatcher.getInstance().putBooleanPref("xqxvsdf", true);
            Intent intent = new Intent("app_premium_bought");
            // Depends on appContext set in onCreate; before that the broadcast throws
            // NullPointerException.
            appContext.sendBroadcast(intent);
            AppHelper.logEvent("User_Did_Bought_Premium");
        }
    }

    // The in-app price, if any, takes precedence over the first subscription pricing phase
    public final String getProductPrice(String productKey) {
        // The product id is the first space-separated token of the key, for example "pro_monthly"
        // from "pro_monthly tag"; an empty key returns "".
        String price = "";
        if (productKey.isEmpty()) {
            return "";
        }
        String[] parts = productKey.split(" ");
        // A key made only of spaces splits into an empty array, so the result stays "".
        if (parts.length > 0) {
            String productId = parts[0];
            HashMap subscriptionProducts = this.productDetailsMap;
            try {
                if (subscriptionProducts.containsKey(productId)) {
                    // Only a null somewhere along this chain is caught below; the price then keeps
                    // whatever value it had before the failing lookup.
                    price = ((PricingPhase) ((SubscriptionOffer) ((ProductInfo) subscriptionProducts.get(productId)).subscriptionOffers.get(0)).pricingPhases.phases.get(0)).formattedPrice;
                }
                HashMap inAppProducts = this.purchaseDetailsMap;
                if (inAppProducts.containsKey(productId)) {
                    price = ((ProductInfo) inAppProducts.get(productId)).oneTimeOffer().formattedPrice;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    public final void queryPurchases() {
        // With both detail maps empty, a connection is started first, but the two queries are
        // still sent right away without waiting for setup to finish.
        if (this.purchaseDetailsMap.size() == 0 && this.productDetailsMap.size() == 0) {
            startConnection();
        }
        PlayBillingClient client = this.billingClient;
        // The builder's value carries the product type, "subs" here and "inapp" below.
        ParamsBuilder subsParams = new ParamsBuilder(0);
        subsParams.value = "subs";
        PurchasesQueryListener listener = this.purchasesListener;
        client.queryPurchasesAsync(subsParams, listener);
        PlayBillingClient inAppClient = this.billingClient;
        ParamsBuilder inAppParams = new ParamsBuilder(0);
        inAppParams.value = "inapp";
        inAppClient.queryPurchasesAsync(inAppParams, listener);
    }

    public final void showToast(String message) {
        // Posting to the main looper lets billing callbacks on other threads call this.
        new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.j_2(19, this, message));
    }

    /**
     * Validates the key, builds the purchase parameters for one product, checks the client's
     * feature support, requests a buy intent from the service and starts ProxyBillingActivity with
     * it. Every failure reports its outcome through notifyPurchasesUpdated, and every outcome,
     * success included, is logged at the end.
     */
    public final void launchBillingFlow(PremiumActivity premiumActivity, String productKey) {
        if (productKey.isEmpty()) {
            showToast("Invalid product");
            return;
        }
        String productId = productKey.split(" ")[0];
        // Only productDetailsMap is consulted; a missing id shows a toast and restarts the
        // connection, so the caller can retry after the details load.
        ProductInfo product = (ProductInfo) this.productDetailsMap.get(productId);
        if (product == null) {
            showToast("Query is processing or fails, try again later");
            startConnection();
            return;
        }
        Holder paramsBuilder = new Holder();
        paramsBuilder.first = product;
        if (product.oneTimeOffer() != null) {
            product.oneTimeOffer().getClass();
            paramsBuilder.second = product.oneTimeOffer().offerToken;
        }
        // The offer token that reaches ProductParams comes from the first subscription offer, so
        // subscriptionOffers must hold at least one entry or get(0) throws.
        paramsBuilder.second = ((SubscriptionOffer) product.subscriptionOffers.get(0)).offerToken;
        zzm.zzc((ProductInfo) paramsBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc((String) paramsBuilder.second, "offerToken is required for constructing ProductDetailsParams.");
        // The list always holds exactly one product, so the same-type and same-package checks
        // below compare the first entry with itself and always pass.
        SingletonList singleParams = ListFactory.singleton(new ProductParams(paramsBuilder));
        List paramsList = new ArrayList<>(singleParams);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ProductParams firstParams = (ProductParams) paramsList.get(0);
        for (int index = 0; index < paramsList.size(); index++) {
            ProductParams params = (ProductParams) paramsList.get(index);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            // Play Pass subscriptions are exempt from the same-type rule.
            if (index != 0 && !params.product.productType.equals(firstParams.product.productType) && !params.product.productType.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.product.json.optString("packageName");
        Iterator it = paramsList.iterator();
        while (it.hasNext()) {
            ProductParams params = (ProductParams) it.next();
            if (!firstParams.product.productType.equals("play_pass_subs") && !params.product.productType.equals("play_pass_subs") && !packageName.equals(params.product.json.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        FlowParams flowParams = new FlowParams();
        // True when the product JSON has a non-empty packageName; this is the only flag set here
        // that can trigger the extra-params support check further down.
        flowParams.requiresPackageName = hasProducts && !((ProductParams) paramsList.get(0)).product.json.optString("packageName").isEmpty();
        flowParams.accountId = null;
        flowParams.profileId = null;
        // Both old-purchase and external-transaction inputs are null here, so both flags are false
        // and no exception is thrown.
        boolean hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
        boolean hasExternalTransaction = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update parameters are all null or zero, so the bundle below gets no proration mode,
        // old purchase token or original external transaction id.
        androidx.activity.result.h_2 updateParams = new androidx.activity.result.h_2(0);
        updateParams.c = null;
        updateParams.a = 0;
        updateParams.b = 0;
        updateParams.d = null;
        flowParams.updateParams = updateParams;
        flowParams.skuDetailsList = new ArrayList();
        flowParams.offerPersonalized = false;
        flowParams.productParamsList = zzu.zzj(paramsList);
        // Only logs here; the readiness check that stops the flow comes inside the block below.
        if (!this.billingClient.isReady()) {
            AppLog.debug("launchBillingFlow: BillingClient is not ready");
        }
        PlayBillingClient client = this.billingClient;
        BillingOutcome outcome;
        // Each failure sets outcome, notifies the purchase listener and breaks out; only the
        // success path reaches Outcomes.OK at the end.
        flow:
        {
            if (!client.isReady()) {
                outcome = Outcomes.SERVICE_DISCONNECTED;
                client.logger.logFailure(LogEvents.failure(2, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            // skuDetails is copied from the empty list set above, so it is always empty and the
            // product-params branch is the one that builds the bundle.
            ArrayList skuDetails = new ArrayList();
            skuDetails.addAll(flowParams.skuDetailsList);
            List productParams = flowParams.productParamsList;
            TypeChecks.verifyItem(zzz.zza(skuDetails, null));
            // The first product's id and type are the ones sent in the buy-intent request.
            ProductParams leadParams = (ProductParams) zzz.zza(productParams, null);
            ProductInfo leadProduct = leadParams.product;
            String leadProductId = leadProduct.productId;
            String productType = leadProduct.productType;
            // Buying a "subs" product needs subscriptionsSupported on the client.
            if (productType.equals("subs") && !client.subscriptionsSupported) {
                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                outcome = Outcomes.SUBSCRIPTIONS_UNSUPPORTED;
                client.logger.logFailure(LogEvents.failure(9, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            androidx.activity.result.h_2 update = flowParams.updateParams;
            // With accountId, profileId and the update fields all null or zero, only
            // requiresPackageName or offerPersonalized can make this check apply.
            if ((flowParams.accountId != null || flowParams.profileId != null || ((String) update.d) != null || update.a != 0 || update.b != 0 || flowParams.requiresPackageName || flowParams.offerPersonalized) && !client.extraParamsSupported) {
                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                outcome = Outcomes.EXTRA_PARAMS_UNSUPPORTED;
                client.logger.logFailure(LogEvents.failure(18, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            if (skuDetails.size() > 1 && !client.multiItemSupported) {
                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                outcome = Outcomes.MULTI_ITEM_UNSUPPORTED;
                client.logger.logFailure(LogEvents.failure(19, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            // The product list is never empty here, so this check applies to every call.
            if (!productParams.isEmpty() && !client.productDetailsSupported) {
                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                outcome = Outcomes.PRODUCT_DETAILS_UNSUPPORTED;
                client.logger.logFailure(LogEvents.failure(20, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            Handler handler = client.uiHandler;
            Future future;
            // Clients that support extra params get a BuyIntentTask with a bundle of options;
            // others get a plain ClientTask carrying only the product id and type.
            if (client.extraParamsSupported) {
                boolean pendingPurchases = client.pendingPurchasesSupported;
                boolean alternativeBilling = client.alternativeBillingEnabled;
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                androidx.activity.result.h_2 prorationParams = flowParams.updateParams;
                // Field b is preferred as the proration mode, with a used only when b is 0; both
                // are 0 for the parameters built above.
                int prorationMode = prorationParams.b;
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode);
                } else {
                    int replaceMode = prorationParams.a;
                    if (replaceMode != 0) {
                        bundle.putInt("prorationMode", replaceMode);
                    }
                }
                if (!TextUtils.isEmpty(flowParams.accountId)) {
                    bundle.putString("accountId", flowParams.accountId);
                }
                if (!TextUtils.isEmpty(flowParams.profileId)) {
                    bundle.putString("obfuscatedProfileId", flowParams.profileId);
                }
                if (flowParams.offerPersonalized) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty((String) flowParams.updateParams.c)) {
                    bundle.putString("oldSkuPurchaseToken", (String) flowParams.updateParams.c);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty((String) flowParams.updateParams.d)) {
                    bundle.putString("originalExternalTransactionId", (String) flowParams.updateParams.d);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null);
                }
                if (pendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true);
                }
                // On this path skuDetails is empty, so control goes to the else branch.
                if (!skuDetails.isEmpty()) {
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator skuIterator = skuDetails.iterator();
                    if (skuIterator.hasNext()) {
                        TypeChecks.verifyItem(skuIterator.next());
                        throw null;
                    }
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (skuDetails.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetails.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetails.size() - 1);
                        int size = skuDetails.size();
                        if (1 < size) {
                            TypeChecks.verifyItem(skuDetails.get(1));
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    // Capacity is one less than the product count because the first product is the
                    // main item and only the rest are additional; for products A and B,
                    // additionalSkus becomes [B].
                    ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    ArrayList<String> docIds = new ArrayList<>();
                    for (int index = 0; index < productParams.size(); index++) {
                        ProductParams params = (ProductParams) productParams.get(index);
                        ProductInfo info = params.product;
                        // detailsToken must be non-null, since isEmpty is called on it directly.
                        if (!info.detailsToken.isEmpty()) {
                            detailsTokens.add(info.detailsToken);
                        }
                        offerTokens.add(params.offerToken);
                        String docId = info.serializedDocId;
                        if (!TextUtils.isEmpty(docId)) {
                            docIds.add(docId);
                        }
                        if (index > 0) {
                            additionalSkus.add(((ProductParams) productParams.get(index)).product.productId);
                            additionalSkuTypes.add(((ProductParams) productParams.get(index)).product.productType);
                        }
                    }
                    // The offer token list is always added on this path, so the offer-token
                    // support check below always applies.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (!docIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // Offer tokens need offerTokensSupported on the client; without it the flow stops
                // with OFFER_TOKEN_UNSUPPORTED.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                    outcome = Outcomes.OFFER_TOKEN_UNSUPPORTED;
                    client.logger.logFailure(LogEvents.failure(21, 2, outcome));
                    client.notifyPurchasesUpdated(outcome);
                    break flow;
                }
                boolean hasPackageName;
                // Whether a package name was added affects the API version chosen below.
                if (!TextUtils.isEmpty(leadProduct.json.optString("packageName"))) {
                    bundle.putString("skuPackageName", leadProduct.json.optString("packageName"));
                    hasPackageName = true;
                } else {
                    hasPackageName = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                // A PROXY_PACKAGE extra on the activity's intent is forwarded along with that
                // package's version name, or "package not found" when the package is not
                // installed.
                Intent intent = premiumActivity.getIntent();
                if (intent == null) {
                    zzb.zzj("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", proxyPackage);
                    try {
                        bundle.putString("proxyPackageVersion", client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Buy intent API version depends on the features the service supports
                int apiVersion = client.productDetailsSupported && !productParams.isEmpty() ? 17 : client.packageNameSupported && hasPackageName ? 15 : client.pendingPurchasesSupported ? 9 : 6;
                // With one product always present, the version is 17 whenever
                // productDetailsSupported holds, and otherwise 15, 9 or 6 by the next supported
                // feature. The task runs on uiHandler with a 5000 ms limit and no timeout
                // callback.
                future = client.executeAsync(new BuyIntentTask(client, apiVersion, leadProductId, productType, flowParams, bundle), 5000L, null, handler);
            } else {
                future = client.executeAsync(new ClientTask(client, leadProductId, productType, 2), 5000L, null, handler);
            }
            try {
                // Blocks the calling thread for up to 5 seconds waiting for the service's reply
                // bundle.
                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = zzb.zzb(result, "BillingClient");
                String debugMessage = zzb.zzf(result, "BillingClient");
                // A non-zero response code becomes a failure outcome carrying the service's debug
                // message.
                if (responseCode != 0) {
                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    OutcomeBuilder builder = BillingOutcome.newBuilder();
                    builder.responseCode = responseCode;
                    builder.debugMessage = debugMessage;
                    BillingOutcome failure = builder.build();
                    client.logger.logFailure(LogEvents.failure(3, 2, failure));
                    client.notifyPurchasesUpdated(failure);
                    outcome = failure;
                    break flow;
                }
                // The buy intent from the reply is passed to ProxyBillingActivity, which is
                // started from the calling activity.
                Intent proxyIntent = new Intent(premiumActivity, ProxyBillingActivity.class);
                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                premiumActivity.startActivity(proxyIntent);
            } catch (TimeoutException | CancellationException e) {
                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                outcome = Outcomes.TIMEOUT;
                client.logger.logFailure(LogEvents.failure(4, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            } catch (Exception e) {
                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                outcome = Outcomes.SERVICE_DISCONNECTED;
                client.logger.logFailure(LogEvents.failure(5, 2, outcome));
                client.notifyPurchasesUpdated(outcome);
                break flow;
            }
            outcome = Outcomes.OK;
        }
        // Logs every outcome at error level, including success.
        AppLog.error("launchBillingFlow: BillingResponse " + outcome.responseCode + " " + outcome.debugMessage);
    }

    /**
     * Reports through a new BillingConnectionListener: at once if the client is ready, connecting
     * (state 1) or closed (state 3). Otherwise it sets state 1, registers the updates receiver and
     * binds the service, and a successful bind returns with state still 1.
     */
    public final void startConnection() {
        PlayBillingClient client = this.billingClient;
        BillingConnectionListener listener = new BillingConnectionListener(this);
        if (client.isReady()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            Holder logger = client.logger;
            zzfe logEntry = zzff.zzv();
            logEntry.zzj(6);
            logger.logSuccess((zzff) logEntry.zzc());
            listener.onSetupFinished(Outcomes.OK);
            return;
        }
        // Failure reason codes: stays 1 if the resolved service has no ServiceInfo, 41 when no
        // service resolves, 40 for an invalid Play Store, and 39 when binding is refused.
        int reason = 1;
        if (client.connectionState == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            Holder logger = client.logger;
            BillingOutcome outcome = Outcomes.CONNECTING;
            logger.logFailure(LogEvents.failure(37, 6, outcome));
            listener.onSetupFinished(outcome);
        } else if (client.connectionState == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            Holder logger = client.logger;
            BillingOutcome outcome = Outcomes.SERVICE_DISCONNECTED;
            logger.logFailure(LogEvents.failure(38, 6, outcome));
            listener.onSetupFinished(outcome);
        } else {
            client.connectionState = 1;
            Holder broadcastManager = client.broadcastManager;
            broadcastManager.getClass();
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            UpdatesReceiver receiver = (UpdatesReceiver) broadcastManager.second;
            Context context = (Context) broadcastManager.first;
            // The registered flag keeps repeated connection attempts from registering the receiver
            // twice.
            if (!receiver.registered) {
                Holder receiverManager = receiver.manager;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 onward a receiver flag is required; 2 is
                    // Context.RECEIVER_EXPORTED.
                    context.registerReceiver((UpdatesReceiver) receiverManager.second, intentFilter, 2);
                } else {
                    context.registerReceiver((UpdatesReceiver) receiverManager.second, intentFilter);
                }
                receiver.registered = true;
            }
            zzb.zzi("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new ServiceConnector(client, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Restricting the intent to the Play Store package means only its billing service can
            // resolve.
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String servicePackage = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // The resolved service must belong to com.android.vending and have a class
                    // name before it is bound.
                    if (!"com.android.vending".equals(servicePackage) || serviceName == null) {
                        zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                        reason = 40;
                    } else {
                        ComponentName componentName = new ComponentName(servicePackage, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        // On success the setup result comes later through the ServiceConnector, so
                        // the method returns without calling the listener.
                        if (client.context.bindService(bindIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                            zzb.zzi("BillingClient", "Service was bonded successfully.");
                            return;
                        } else {
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            reason = 39;
                        }
                    }
                }
            } else {
                reason = 41;
            }
            // Each path that did not bind resets the state to 0 so a later call can try again, and
            // reports BILLING_UNAVAILABLE with the reason code.
            client.connectionState = 0;
            zzb.zzi("BillingClient", "Billing service unavailable on device.");
            Holder logger = client.logger;
            BillingOutcome outcome = Outcomes.BILLING_UNAVAILABLE;
            logger.logFailure(LogEvents.failure(reason, 6, outcome));
            listener.onSetupFinished(outcome);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the context that handlePurchases needs for its broadcast.
        appContext = getApplicationContext();
    }

    @Override
    public final void onTerminate() {
        // Only delegates to the superclass; Android calls onTerminate only in emulated process
        // environments.
        super.onTerminate();
    }
}
