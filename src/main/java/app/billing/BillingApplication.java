/*
 * Sets up app-wide hooks, configuration and Play billing when the application process starts.
 * onCreate first publishes an analytics bridge and an ads callback through AppHelper, disables
 * logging and tags it with the package name. It then initializes the shared RemoteConfig singleton
 * once, under its lock: on the first start of each app version the bundled asset is copied to a
 * per-version file, the file is parsed, the instance is marked initialized and refreshed. Next it
 * reads space-separated SKU lists from build config and queues product entries for in-app and
 * subscription products. Last, it requires a purchase listener, builds the billing client and
 * starts the connection, so the product lists are filled before connecting.
 */
package app.billing;

import android.content.Context;
import android.content.pm.PackageManager;

import app.support.BuildConfigReader;
import app.support.AppLog;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.e_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Vector;

import billing.PlayBillingClient;
import app.support.AppHelper;
import app.support.RemoteConfig;
import ads.AdsCallback;
import app.messaging.AnalyticsBridge;

public abstract class BillingApplication extends app.support.BillingApplication {

    public RemoteConfig remoteConfig;

    public AppEventsLogger appEventsLogger;

    // ==============================================================
    // Analytics
    // ==============================================================
    public FirebaseAnalytics analytics;

    public FirebaseCrashlytics crashlytics;

    public BillingApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These go into AppHelper's static fields, so every later caller of AppHelper shares this
        // one logger and ads callback.
        AppHelper.eventLogger = new AnalyticsBridge((Object) this);
        AppHelper.adsCallback = new AdsCallback(this, 11);

        String relatedPackage = this.getPackageName();
        // Logging is switched off before the first message below is written.
        AppLog.enabled = false;
        AppLog.defaultTag = relatedPackage;
        AppLog.error("Application has initialized");

        RemoteConfig instance = RemoteConfig.getInstance();
        Context appContext = app.support.BillingApplication.appContext;
        // May come back null; that case is logged further down and initialization still completes.
        String remoteUrl = (String)BuildConfigReader.read(this,"REMOTE_CONF_URL");
        remoteConfigInit:
        {
            // Holding the singleton's lock makes a second caller wait and then find initialized
            // already true, which skips the whole block.
            synchronized (instance) {
                if (!instance.initialized) {
                    instance.context = appContext;
                    instance.remoteUrl = remoteUrl;
                    // Stays null if the package lookup throws, and StringBuilder then appends the
                    // text "null", so the config file is named ".../files/null".
                    String versionName = null;
                    instance.fetchTime = null;
                    StringBuilder pathBuilder = new StringBuilder().append(appContext.getFilesDir().getPath().toString())
                            .append("/");
                    PackageManager packageManager = appContext.getPackageManager();
                    try {
                        versionName = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // the local config file is kept per app version
                    instance.configPath = pathBuilder.append(versionName).toString();
                    try {
                        File file = new File(instance.configPath);
                        if (!file.exists()) {
                            // first start of this version: copy the bundled config out of the assets
                            InputStream input = appContext.getAssets().open("conf.bs");
                            file.createNewFile();
                            OutputStream output = new FileOutputStream(file);
                            // read returns -1 at end of stream; each pass writes only the read
                            // bytes, so a final partial chunk of, say, 300 bytes is not padded to
                            // 1024.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                            input.close();
                            output.close();
                        }
                        // Parses the file whether it was just copied or left over from an earlier
                        // start of the same version.
                        instance.values = RemoteConfig.load(instance.configPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppLog.debug("RemoteConfig", "io exception happen when parse config file");
                        // Leaves the labeled block, so initialized stays false and refresh never
                        // runs; the next caller to reach this lock tries the whole setup again.
                        break remoteConfigInit;
                    }
                    String url = instance.remoteUrl;
                    if (url != null) {
                        AppLog.debug("RemoteConfig", url);
                    } else {
                        AppLog.debug("RemoteConfig", "remoteURL null");
                    }
                    // The flag is set before refresh runs, so refresh already sees an initialized
                    // instance.
                    instance.initialized = true;
                    instance.refresh();
                }
            }
        }

        // Each key holds zero or more SKUs separated by single spaces; a null value skips that
        // key, and a double space yields an empty-string SKU that is still added.
        String sku_pro_inapp = (String)BuildConfigReader.read(this,"SKU_PRO_INAPP");
        String sku_pro_sub_weekly = (String)BuildConfigReader.read(this,"SKU_PRO_SUB_WEEKLY");
        String sku_pro_sub_monthly = (String)BuildConfigReader.read(this,"SKU_PRO_SUB_MONTHLY");
        String sku_pro_sub_yearly = (String)BuildConfigReader.read(this,"SKU_PRO_SUB_YEARLY");
        String sku_pro_gift_sub_yearly = (String)BuildConfigReader.read(this,"SKU_PRO_GIFT_SUB_YEARLY");

        // Only the four subscription loops below use this alias; in-app products go to
        // productDetailsList instead.
        LinkedList pendingProductDetails = this.pendingProductDetails;

        if (sku_pro_inapp != null) {
            // For example, "pro_a pro_b" adds two SKUs and two product entries, each with type
            // "inapp".
            for(String sku : sku_pro_inapp.split(" ")){
                skus.add(sku);
                e_2 product = new e_2();
                product.a = sku;
                product.b = "inapp";
                productDetailsList.add(product.a());
            }
        }

        // The weekly, monthly, yearly and gift-yearly keys all feed this one vector with type
        // "subs"; a SKU listed under two keys is added twice.
        Vector subSkus = this.subscriptionSkus;
        if (sku_pro_sub_weekly != null) {
            for(String sku : sku_pro_sub_weekly.split(" ")){
                subSkus.add(sku);
                e_2 product = new e_2();
                product.a = sku;
                product.b = "subs";
                pendingProductDetails.add(product.a());
            }
        }
        if (sku_pro_sub_monthly != null) {
            for(String sku : sku_pro_sub_monthly.split(" ")){
                subSkus.add(sku);
                e_2 product = new e_2();
                product.a = sku;
                product.b = "subs";
                pendingProductDetails.add(product.a());
            }
        }
        if (sku_pro_sub_yearly != null) {
            for(String sku : sku_pro_sub_yearly.split(" ")){
                subSkus.add(sku);
                e_2 product = new e_2();
                product.a = sku;
                product.b = "subs";
                pendingProductDetails.add(product.a());
            }
        }
        if (sku_pro_gift_sub_yearly != null) {
            for(String sku : sku_pro_gift_sub_yearly.split(" ")){
                subSkus.add(sku);
                e_2 product = new e_2();
                product.a = sku;
                product.b = "subs";
                pendingProductDetails.add(product.a());
            }
        }
        // Checked after the lists are filled; throwing here ends onCreate before any billing
        // client exists.
        if(purchaseListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        // startConnection runs only after the client exists and every SKU list is populated.
        billingClient = new PlayBillingClient(this, purchaseListener);
        startConnection();
    }

}
