// Stand-in (stubs/) for the Facebook SDK's AppEventsLoggerImpl: logEvent adds an event to AppEventsLogger's in-memory collection;
// the anonymous install id is made once, kept in SharedPreferences.
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.LoggingBehavior;
import com.facebook.FacebookSdk;

import java.util.UUID;

public final class AppEventsLoggerImpl {
    public void logEvent(Bundle params, String eventName) {
        AppEvent event = new AppEvent(eventName, new Bundle(params), System.currentTimeMillis());
        AccessToken token = AccessTokenManager.Companion.getInstance().currentAccessToken;
        AccessTokenAppIdPair key = new AccessTokenAppIdPair(token == null ? null : token.token, FacebookSdk.getApplicationId());
        // In this stub the event only goes into AppEventsLogger's in-memory collection and is
        // never flushed or sent, unlike the Facebook SDK, which queues it for upload to the Graph
        // API.
        SessionEventsState session = AppEventsLogger.collection.getOrCreateSession(key);
        if (session != null) {
            session.addEvent(event);
        }
        if (FacebookSdk.isDebugEnabledField && FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS)) {
            Log.d("AppEvents", eventName + " " + params);
        }
    }

    public static synchronized String getAnonymousAppDeviceGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
