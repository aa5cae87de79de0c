// Stand-in (stubs/) for the Play Billing client: finds no store unless a test hands it one (connect).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import app.support.EventDispatcher;
import app.support.PurchaseListener;
import common.Holder;
import params.ParamsBuilder;
import purchases.PurchasesQueryListener;

public final class PlayBillingClient {
    public final Context context;
    public final Handler uiHandler;
    public final Holder logger;
    public final Holder broadcastManager;
    public final PurchaseListener purchaseListener;
    public int connectionState;
    public ServiceConnector serviceConnection;
    public String libraryVersion = "6.0.1";
    public boolean pendingPurchasesSupported;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean alternativeBillingEnabled;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;
    public StoreService service;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlayBillingClient(Context context, PurchaseListener listener) {
        this.context = context;
        this.purchaseListener = listener;
        uiHandler = new Handler(Looper.getMainLooper());
        logger = new Holder();
        broadcastManager = new Holder();
        broadcastManager.first = context;
        broadcastManager.second = new UpdatesReceiver(broadcastManager, listener, this);
    }

    /**
     * Sets every feature flag and state 2 (connected) without asking the store, whereas the real
     * client learns which features exist from the billing service's API versions during setup.
     */
    public void connect(StoreService store) {
        service = store;
        pendingPurchasesSupported = true;
        subscriptionsSupported = true;
        extraParamsSupported = true;
        multiItemSupported = true;
        productDetailsSupported = true;
        offerTokensSupported = true;
        packageNameSupported = true;
        connectionState = 2;
    }

    public boolean isReady() {
        return connectionState == 2 && service != null;
    }

    public Future executeAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        final Future future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    public Handler resultHandler() {
        Looper looper = Looper.myLooper();
        return looper != null ? new Handler(looper) : uiHandler;
    }

    public BillingOutcome connectionErrorOutcome() {
        return Outcomes.SERVICE_DISCONNECTED;
    }

    public void notifyPurchasesUpdated(BillingOutcome outcome) {
        purchaseListener.onPurchasesUpdated(outcome, null);
    }

    /**
     * Unlike the real client, an empty product type is not rejected here and no timeout applies to
     * the query.
     */
    public void queryPurchasesAsync(ParamsBuilder params, PurchasesQueryListener listener) {
        if (!isReady()) {
            uiHandler.post(() -> listener.onQueryPurchasesResponse(Outcomes.SERVICE_DISCONNECTED, new ArrayList<Purchase>()));
            return;
        }
        StoreService store = service;
        executor.submit(() -> {
            List<Purchase> purchases = store.purchases(params.value);
            uiHandler.post(() -> listener.onQueryPurchasesResponse(Outcomes.OK, purchases));
        });
    }

    /**
     * No productDetailsSupported check is made here; the real client answers with the
     * ProductDetails-not-supported result when the store lacks that feature.
     */
    public void queryProductDetailsAsync(EventDispatcher params, ProductDetailsListener listener) {
        List<ProductEntry> entries = (List<ProductEntry>) params.getData();
        if (!isReady()) {
            uiHandler.post(() -> listener.onProductDetailsResponse(Outcomes.SERVICE_DISCONNECTED, Collections.emptyList()));
            return;
        }
        StoreService store = service;
        executor.submit(() -> {
            List<String> ids = new ArrayList<>();
            for (ProductEntry entry : entries) {
                ids.add(entry.productId);
            }
            List<ProductInfo> products = new ArrayList<>();
            for (String json : store.productDetails(entries.get(0).productType, ids)) {
                products.add(new ProductInfo(json));
            }
            uiHandler.post(() -> listener.onProductDetailsResponse(Outcomes.OK, products));
            return null;
        });
    }
}
