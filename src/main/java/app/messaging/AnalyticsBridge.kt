/*
 * AnalyticsBridge holds one untyped target whose meaning depends on which constructor or callback
 * set it, and each interface method casts target to the type it needs. The Context constructor
 * stores the appid SharedPreferences and clears them the first time it creates a marker file in
 * the no-backup directory. registerBreadcrumbHandler must run before onEvent can do anything;
 * onEvent turns an analytics Bundle into a JSON breadcrumb and submits a LogTask on the handler's
 * background worker. onApplyWindowInsets copies system window insets into a
 * ScrimInsetsFrameLayout, and log forwards string maps to an app-events logger that it creates on
 * first use.
 */
package app.messaging

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import app.support.BillingApplication
import app.support.EventLogger
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.appcompat.view.menu.MenuBuilder
import app.billing.BillingApplication as TrackingHost
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

import com.facebook.LoggingBehavior
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.LogTask

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

class AnalyticsBridge : OnApplyWindowInsetsListener, MenuBuilder.Callback, BreadcrumbSource, AnalyticsEventReceiver, SuccessContinuation<Void, Boolean>, EventLogger {
    /**
     * Set by a constructor or by registerBreadcrumbHandler. Each callback casts it to its own
     * expected type, so calling a callback on an instance that holds a different type throws
     * ClassCastException.
     */
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Only kind 7 gets a ByteArrayOutputStream; any other kind leaves target null.
     */
    constructor(kind: Int) {
        if (kind != 7) return
        target = ByteArrayOutputStream()
    }

    constructor(context: Context) {
        target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // forces class initialisation of ContextCompat
        val lock = ContextCompat.lock
        val noBackupDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupDir, "com.google.android.gms.appid-no-backup")
        // Work is done only when the marker file is missing. createNewFile returns true only when
        // it actually made the file, and any preferences present at that moment are cleared and
        // logged as a restore.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // The emptiness check and the clear both lock on this, so they do not
                    // interleave with other code on this instance that also locks on this.
                    val empty = synchronized(this) {
                        (target as SharedPreferences).all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            (target as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // An IOException from createNewFile is only logged at debug level, and the
                // preferences are left untouched.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    override fun registerBreadcrumbHandler(breadcrumbHandler: BreadcrumbHandler) {
        // Replaces whatever target held; onEvent reads the handler from here.
        target = breadcrumbHandler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onEvent(bundle: Bundle, name: String) {
        // With no handler registered, breadcrumbs are dropped without logging.
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // Example: a bundle {item="x"} with name "buy" gives the message
                // $A$:{"name":"buy","parameters":{"item":"x"}}.
                val message = "\$A\$:" + toJson(bundle, name)
                val core = handler.core
                // The breadcrumb timestamp is the number of milliseconds since the core's
                // startTime.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogTask(controller, elapsed, message)
                // The write runs on the controller's background worker, so onEvent returns before
                // the breadcrumb is logged.
                controller.backgroundWorker.submit(task)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    public override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
        // The Rect is allocated on the first call and reused on later calls.
        if (scrimInsetsFrameLayout.insets == null) {
            scrimInsetsFrameLayout.insets = Rect()
        }
        scrimInsetsFrameLayout.insets!!.set(insets!!.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
        // onInsetsChanged runs after the Rect is updated, so it sees the new values.
        scrimInsetsFrameLayout.onInsetsChanged(insets)
        val impl = insets.impl
        // Drawing is skipped when all system insets are zero or when the layout has no inset foreground.
        scrimInsetsFrameLayout.setWillNotDraw(impl.getSystemWindowInsets().equals(Insets.NONE) || scrimInsetsFrameLayout.insetForeground == null)
        // forces class initialisation of ViewCompat
        val viewRegistry = ViewCompat.viewRegistry
        scrimInsetsFrameLayout.postInvalidateOnAnimation()
        // Returns the insets with the system window part consumed.
        return impl.consumeSystemWindowInsets()
    }

    /**
     * map must be non-null. Each key and value is cast to String, so a non-String entry throws
     * ClassCastException before anything is logged.
     */
    override fun log(eventName: String, map: HashMap<*, *>?) {
        val bundle = Bundle()
        for (entry in map!!.entries) {
            bundle.putString(entry.key as String?, entry.value as String?)
        }
        // When the DEBUG build flag reads true, the Facebook SDK debug flag is set and APP_EVENTS
        // logging is added. GRAPH_API_DEBUG_WARNING is added only if GRAPH_API_DEBUG_INFO is
        // already enabled. Locking the behaviors set keeps this check-then-add atomic for other
        // code that locks the same set.
        if (app.support.BuildConfigReader.read(BillingApplication.appContext, "DEBUG") as Boolean) {
            com.facebook.FacebookSdk.isDebugEnabledField = true
            val appEvents = LoggingBehavior.APP_EVENTS
            val behaviors = com.facebook.FacebookSdk.loggingBehaviors
            synchronized(behaviors) {
                behaviors.add(appEvents)
                if (behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                    val debugWarning = LoggingBehavior.GRAPH_API_DEBUG_WARNING
                    if (!behaviors.contains(debugWarning)) {
                        behaviors.add(debugWarning)
                    }
                }
            }
        }
        val host = target as TrackingHost
        // The logger is created on the first log call and cached on the host for later calls.
        if (host.appEventsLogger == null) {
            val context = BillingApplication.appContext
            host.appEventsLogger = com.facebook.appevents.AppEventsLogger(context)
        }
        host.appEventsLogger!!.loggerImpl.logEvent(bundle, eventName)
    }

    override fun onMenuItemSelected(menu: MenuBuilder?, menuItem: MenuItem?): Boolean {
        target as NavigationView
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder?) {
    }

    /**
     * Ignores the Void result and returns an already-completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun toJson(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
