package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
        int intPref = EventDispatcher.getInstance().getIntPref("activity_use_count", 0);
        EventDispatcher.getInstance().putIntPref(intPref + 1, "activity_use_count");
    }

    public static boolean isPremium() {
        return EventDispatcher.getInstance().getBooleanPref("xqxvsdf", false);
    }

    // Builds the parameter map from key/value pairs; a trailing unpaired key is ignored.
    public static void logEvent(String str, String... strArr) {
        HashMap hashMap = new HashMap();
        int length = strArr.length;
        for (int i3 = 0; i3 < length - 1; i3 += 2) {
            int i4 = i3 + 1;
            hashMap.put(strArr[i3], strArr[i4]);
        }
        logWithParams(str, hashMap);
        com.facebook.appevents.j_2.b("event", str);
    }

    public static void logWithParams(String str, HashMap hashMap) {
        EventLogger eventLogger2 = eventLogger;
        if (eventLogger2 != null) {
            eventLogger2.log(str, hashMap);
        } else {
            com.facebook.appevents.j_2.a("Logger has not been initialized yet");
        }
    }

    public static void openUrl(PremiumActivity PremiumActivity, String str) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            PremiumActivity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public static void restorePremium(boolean z3) {
        EventDispatcher.getInstance().putBooleanPref("xqxvsdf", z3);
        BillingApplication.appContext.sendBroadcast(new Intent("app_premium_restore"));
        logEvent("User_Did_Restore_Premium");
    }

    public static void sendEmail(Activity activity, String str, String str2, String str3) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + str));
            intent.putExtra("android.intent.extra.SUBJECT", str2);
            intent.putExtra("android.intent.extra.TEXT", str3);
            intent.setFlags(335544320);
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public static void shareText(Activity activity, String str) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", str);
            intent.setType("text/plain");
            intent.setFlags(268435456);
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception unused) {
        }
    }

    public static boolean checkPermission() {
        return BillingApplication.appContext.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /** Opens this app's page in the system settings, where the user grants the permission. */
    public static void requestPermission() {
        Context context = BillingApplication.appContext;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Typeface loadTypeface(Context context, String str) {
        Typeface typeface = (Typeface) typefaceCache.get(str);
        if (typeface != null) {
            return typeface;
        }
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), str);
        typefaceCache.put(str, createFromAsset);
        return createFromAsset;
    }
}
