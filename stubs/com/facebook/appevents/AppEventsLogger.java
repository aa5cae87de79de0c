// Stand-in (stubs/) for the Facebook app-events logger: keeps logged events in memory, per process; sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.support.EventDispatcher;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.LoggingBehavior;
import com.facebook.FacebookSdk;

public final class AppEventsLogger {
    public static final EventDispatcher collection = new EventDispatcher(25);

    public final Impl loggerImpl = new Impl();

    public AppEventsLogger(Context context) {
        synchronized (FacebookSdk.class) {
            if (FacebookSdk.applicationContext == null) {
                FacebookSdk.applicationContext = context.getApplicationContext();
            }
        }
    }

    public static final class Impl {
        public void logEvent(Bundle params, String eventName) {
            AppEvent event = new AppEvent(eventName, new Bundle(params), System.currentTimeMillis());
            AccessToken token = AccessTokenManager.Companion.getInstance().currentAccessToken;
            AccessTokenAppIdPair key = new AccessTokenAppIdPair(token == null ? null : token.token, FacebookSdk.getApplicationId());
            SessionEventsState session = collection.getOrCreateSession(key);
            if (session != null) {
                session.addEvent(event);
            }
            if (FacebookSdk.isDebugEnabledField && FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS)) {
                Log.d("AppEvents", eventName + " " + params);
            }
        }
    }
}
