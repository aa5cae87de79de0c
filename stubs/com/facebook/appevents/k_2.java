// Stand-in (stubs/) for the Facebook app-events logger: keeps logged events in memory, per process; sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.support.EventDispatcher;

import com.facebook.AccessToken;
import com.facebook.g_2;
import com.facebook.l0_2;
import com.facebook.y_2;

public final class k_2 {
    public static final Object b = new Object();

    public static final EventDispatcher collection = new EventDispatcher(25);

    public final Impl a = new Impl();

    public k_2(Context context) {
        synchronized (y_2.class) {
            if (y_2.applicationContext == null) {
                y_2.applicationContext = context.getApplicationContext();
            }
        }
    }

    public static final class Impl {
        public void d(Bundle params, String eventName) {
            f_2 event = new f_2(eventName, new Bundle(params), System.currentTimeMillis());
            AccessToken token = g_2.f.s().c;
            b_2 key = new b_2(token == null ? null : token.token, y_2.b());
            v_2 session = collection.getOrCreateSession(key);
            if (session != null) {
                session.a(event);
            }
            if (y_2.h && y_2.b.contains(l0_2.APP_EVENTS)) {
                Log.d("AppEvents", eventName + " " + params);
            }
        }
    }
}
