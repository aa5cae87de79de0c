/*
 * Defers one of two jobs as a Runnable, chosen by type: type 0 advances the app-events activity
 * session for an activity name, and type 1 reports a rendered video frame for a surface. Each
 * public constructor fixes the type and packs its arguments into payload and extra, which run
 * casts back.
 */
package app.session

import android.content.Context
import android.view.Surface
import app.event.FrameRenderedEvent
import com.google.android.exoplayer2.PlayerListenerEvent
import app.player.PlayerListener
import app.video.VideoEventDispatcher
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger

class DelayedTask private constructor(
    @JvmField val type: Int,
    @JvmField val time: Long,
    @JvmField val payload: Any,
    @JvmField val extra: Any
) : Runnable {

    constructor(context: Context, activityName: String, time: Long) : this(0, time, activityName, context) {}
    constructor(codec: VideoEventDispatcher, surface: Surface, time: Long) : this(1, time, codec, surface) {}

    override fun run() {
        // Session branch: with no current session a new one starts and an activation is logged;
        // otherwise the gap since the last event decides between a new session, counting an
        // interruption or nothing.
        if (type == 0) {
            val timeMilliseconds = time
            val activityName = payload as String
            val appContext = extra as Context
            val session = ActivityLifecycleTracker.currentSession
            val lastTimestamp: Long? = session?.lastEventTime
            if (ActivityLifecycleTracker.currentSession == null) {
                ActivityLifecycleTracker.currentSession = SessionInfo(timeMilliseconds, null)
                SessionLogger.logActivateApp(
                    activityName,
                    ActivityLifecycleTracker.appId,
                    appContext
                )
            } else if (lastTimestamp != null) {
                // With the default 60 s timeout the limit is 60000 ms: a gap of 90000 ms ends the
                // old session and opens a new one, 5000 ms only counts an interruption, and 500 ms
                // changes nothing but the event time.
                val timestampDiff = timeMilliseconds - lastTimestamp
                val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                // A gap longer than the session timeout (60 s by default) starts a new session.
                if (timestampDiff > (if (settings == null) 60 else settings.sessionTimeoutInSeconds) * 1000) {
                    // Deactivation is logged against the old session before it is replaced, so
                    // that log receives the old session's data.
                    SessionLogger.logDeactivateApp(activityName, ActivityLifecycleTracker.currentSession, ActivityLifecycleTracker.appId)
                    SessionLogger.logActivateApp(activityName, ActivityLifecycleTracker.appId, appContext)
                    ActivityLifecycleTracker.currentSession = SessionInfo(timeMilliseconds, null)
                } else if (timestampDiff > 1000L) {
                    val current = ActivityLifecycleTracker.currentSession
                    if (current != null) {
                        current.interruptionCount++
                    }
                }
            }
            // The event time is stamped after any replacement, so the session written to disk
            // below, new or old, records this event's time.
            val updated = ActivityLifecycleTracker.currentSession
            if (updated != null) {
                updated.lastEventTime = timeMilliseconds
            }
            val toPersist = ActivityLifecycleTracker.currentSession
            if (toPersist != null) {
                toPersist.writeSessionToDisk()
            }
        } else {
            // Frame branch: payload must be a VideoEventDispatcher whose listener is a
            // PlayerListener, and time is passed through as the render time.
            val listener = (payload as VideoEventDispatcher).listener
            val player = (listener as PlayerListener).player
            val collector = player.analyticsCollector
            val eventTime = collector.generateEventTime()
            val output = extra
            collector.sendEvent(eventTime, 26, FrameRenderedEvent(eventTime, time, output))
            // Listeners hear about the frame only while this surface is still the player's video
            // output by reference; a surface swapped out before the task ran is reported to
            // analytics alone.
            if (player.videoOutput === output) {
                val action = PlayerListenerEvent(18)
                player.listeners.sendEvent(26, action)
            }
        }
    }
}
