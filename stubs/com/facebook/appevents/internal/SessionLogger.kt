// Stand-in (stubs/) for the Facebook session logger: records activate/deactivate app events through the app-events logger.
package com.facebook.appevents.internal

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk

object SessionLogger {
    @JvmStatic
    fun logActivateApp(activityName: String, appId: String?, context: Context) {
        val params = Bundle()
        params.putString("fb_mobile_activity", activityName)
        AppEventsLogger(context).loggerImpl.logEvent(params, "fb_mobile_activate_app")
    }

    @JvmStatic
    fun logDeactivateApp(activityName: String, session: SessionInfo?, appId: String?) {
        if (session == null) return
        val params = Bundle()
        params.putString("fb_mobile_activity", activityName)
        params.putString("fb_mobile_app_interruptions", session.interruptionCount.toString())
        // The Facebook SDK passes the session length in seconds as the event's value, while this
        // stub puts the millisecond difference in a string parameter.
        params.putString("_session_length", ((session.lastEventTime ?: 0L) - (session.startTime ?: 0L)).toString())
        AppEventsLogger(FacebookSdk.getApplicationContext()).loggerImpl.logEvent(params, "fb_mobile_deactivate_app")
    }
}
