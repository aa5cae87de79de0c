/*
 * Application subclass whose constructor fills the inherited billing maps, lists and listeners
 * before any lifecycle call, and sets billingClient to null. onCreate runs StartupTask on a
 * background thread. It then passes the premium flag and the package name to the
 * BNBackgroundMessenger singleton, initializes it, and caps it at one call per day.
 */
package com.galrifen.dogbreed;

import android.os.AsyncTask;

import com.hn.commons.BNBackgroundMessenger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import app.common.AppCallback;

import app.support.AnalyticsTracker;
import app.support.AppHelper;

import app.billing.BillingApplication;

import app.services.ProductDetailsCollector;

import app.ui.StartupTask;

public class DogWhistleApplication extends BillingApplication {

    public DogWhistleApplication() {
        super();
        productDetailsMap = new HashMap<>();
        purchaseDetailsMap = new HashMap<>();
        skus = new Vector<>();
        productDetailsList = new LinkedList<>();
        subscriptionSkus = new Vector<>();
        pendingProductDetails = new LinkedList<>();
        billingClient = null;

        purchaseListener = new AppCallback(this,12);
        purchasesListener = new AnalyticsTracker(this);
        productDetailsListener = new ProductDetailsCollector(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // AsyncTask.execute queues the task on AsyncTask's shared serial executor, so onCreate
        // does not wait for it to finish.
        AsyncTask.execute(new StartupTask());

        // The premium state is read once at startup, and the config entries are set before
        // initialize is called.
        if(AppHelper.isPremium()) {
            BNBackgroundMessenger.getInstance().config("premium", "true");
        } else {
            BNBackgroundMessenger.getInstance().config("premium", "false");
        }

        BNBackgroundMessenger.getInstance().config("package_name", getPackageName());

        BNBackgroundMessenger.getInstance().initialize();
        BNBackgroundMessenger.getInstance().setMaxCallsPerDay(1);
    }
}
