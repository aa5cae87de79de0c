// Stand-in (stubs/) for the Facebook app-events logger: keeps logged events in memory, per process; sends nothing.
package com.facebook.appevents;

import android.content.Context;

import app.support.EventDispatcher;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {
    public static final EventDispatcher collection = new EventDispatcher(25);

    public final AppEventsLoggerImpl loggerImpl = new AppEventsLoggerImpl();

    public AppEventsLogger(Context context) {
        synchronized (FacebookSdk.class) {
            if (FacebookSdk.applicationContext == null) {
                FacebookSdk.applicationContext = context.getApplicationContext();
            }
        }
    }
}
