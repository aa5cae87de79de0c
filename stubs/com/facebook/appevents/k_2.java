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

public final class k_2 {
    public static final Object b = new Object();

    public static final EventDispatcher collection = new EventDispatcher(25);

    public final Impl a = new Impl();

    public k_2(Context context) {
        synchronized (FacebookSdk.class) {
            if (FacebookSdk.applicationContext == null) {
                FacebookSdk.applicationContext = context.getApplicationContext();
            }
        }
    }

    public static final class Impl {
        public void d(Bundle params, String eventName) {
            f_2 event = new f_2(eventName, new Bundle(params), System.currentTimeMillis());
            AccessToken token = AccessTokenManager.Companion.getInstance().currentAccessToken;
            b_2 key = new b_2(token == null ? null : token.token, FacebookSdk.getApplicationId());
            v_2 session = collection.getOrCreateSession(key);
            if (session != null) {
                session.a(event);
            }
            if (FacebookSdk.isDebugEnabledField && FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS)) {
                Log.d("AppEvents", eventName + " " + params);
            }
        }
    }
}
