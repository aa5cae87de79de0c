// Stand-in (stubs/) for the Facebook activity lifecycle tracker: the current session and the app id.
package com.facebook.appevents.internal

import com.facebook.FacebookSdk

object ActivityLifecycleTracker {
    @JvmStatic
    var currentSession: SessionInfo? = null

    @JvmStatic
    val appId: String?
        get() = FacebookSdk.getApplicationId()
}
