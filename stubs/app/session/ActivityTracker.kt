// Stand-in (stubs/) for the Facebook activity session tracker: the current session and the app id.
package app.session

import com.facebook.FacebookSdk

object ActivityTracker {
    @JvmStatic
    var currentSession: SessionInfo? = null

    @JvmStatic
    val appId: String?
        get() = FacebookSdk.getApplicationId()
}
