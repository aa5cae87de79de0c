// Stand-in (stubs/) for the Facebook session record: start, last event, interruptions; saved to SharedPreferences.
package com.facebook.appevents.internal

import android.preference.PreferenceManager
import com.facebook.FacebookSdk
import java.util.UUID

class SessionInfo(var startTime: Long?, var lastEventTime: Long?) {
    var interruptionCount: Int = 0
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Unlike the Facebook SDK, this stub writes no source-application info to disk alongside the
     * session.
     */
    fun writeSessionToDisk() {
        PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit()
            .putLong("com.facebook.appevents.SessionInfo.sessionStartTime", startTime ?: 0L)
            .putLong("com.facebook.appevents.SessionInfo.sessionEndTime", lastEventTime ?: 0L)
            .putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
            .putString("com.facebook.appevents.SessionInfo.sessionId", sessionId)
            .apply()
    }
}
