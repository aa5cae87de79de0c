/*
 * Static helpers shared across the app. They keep a use counter and a premium flag in preferences
 * through EventDispatcher, forward named events to a settable EventLogger, and cache typefaces.
 * They also launch intents for URLs, email, sharing and the app settings page. The eventLogger,
 * premium and adsCallback fields are static and are assigned outside this class; logging before
 * eventLogger is set only writes an error. The launch helpers swallow every exception, so a
 * missing handler app fails silently.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;

import com.galrifen.dogbreed.PremiumActivity;

import java.util.HashMap;

import ads.AdsCallback;

public abstract class AppHelper {

    public static final HashMap typefaceCache = new HashMap();
    public static EventLogger eventLogger;
    public static Boolean premium;
    public static AdsCallback adsCallback;

    public static void countActivityUse() {
        // A missing preference reads as 0, so the first call stores 1.
        int intPref = EventDispatcher.getInstance().getIntPref("activity_use_count", 0);
        EventDispatcher.getInstance().putIntPref(intPref + 1, "activity_use_count");
    }

    public static boolean isPremium() {
        // The answer comes from the stored preference, not from the static premium field, and is
        // false until restorePremium has written it.
        return EventDispatcher.getInstance().getBooleanPref("xqxvsdf", false);
    }

    // Builds the parameter map from key/value pairs; a trailing unpaired key is ignored.
    public static void logEvent(String eventName, String... keysAndValues) {
        HashMap params = new HashMap();
        int length = keysAndValues.length;
        // The loop runs while i < length - 1. With three arguments ("a", "1", "b") it runs once
        // and stores a=1; with zero or one argument it never runs, and an empty map is logged.
        for (int i = 0; i < length - 1; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        logWithParams(eventName, params);
        AppLog.debug("event", eventName);
    }

    public static void logWithParams(String eventName, HashMap params) {
        EventLogger logger = eventLogger;
        if (logger != null) {
            logger.log(eventName, params);
        } else {
            AppLog.error("Logger has not been initialized yet");
        }
    }

    public static void openUrl(PremiumActivity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public static void restorePremium(boolean z3) {
        // The flag is stored before the broadcast, so receivers that call isPremium already see
        // the new value.
        EventDispatcher.getInstance().putBooleanPref("xqxvsdf", z3);
        BillingApplication.appContext.sendBroadcast(new Intent("app_premium_restore"));
        logEvent("User_Did_Restore_Premium");
    }

    public static void sendEmail(Activity activity, String email, String subject, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // The NEW_TASK and CLEAR_TOP flags are added to the mailto intent before it is started
            // from the given activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public static void shareText(Activity activity, String text) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            // A plain-text send intent is wrapped in a chooser, so the user picks the target app
            // each time.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception unused) {
        }
    }

    public static boolean checkPermission() {
        // This is true only when write-external-storage access is granted.
        // Context.checkSelfPermission requires API level 23 or higher.
        return BillingApplication.appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's page in the system settings, where the user grants the permission. */
    public static void requestPermission() {
        Context context = BillingApplication.appContext;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is required because the start comes from the application context, which is not
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Typeface loadTypeface(Context context, String path) {
        // The cache is keyed by asset path: each path is loaded from assets once, then the same
        // Typeface is returned to every caller.
        Typeface typeface = (Typeface) typefaceCache.get(path);
        if (typeface != null) {
            return typeface;
        }
        Typeface loaded = Typeface.createFromAsset(context.getAssets(), path);
        typefaceCache.put(path, loaded);
        return loaded;
    }
}
