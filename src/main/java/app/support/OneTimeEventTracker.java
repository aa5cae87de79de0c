/*
 * Lazily created singleton that records one-time events as boolean prefs under a one_time_ prefix.
 */
package app.support;

import android.app.Activity;

public final class OneTimeEventTracker {
    public static OneTimeEventTracker instance;
    public Activity activity;
    public boolean debug;

    public static synchronized OneTimeEventTracker getInstance() {
        if (instance == null) {
            instance = new OneTimeEventTracker();
        }
        return instance;
    }

    /**
     * An event stays pending until track has stored true for its key; for example, track("x") sets
     * one_time_x.
     */
    public static boolean isPending(String key) {
        return !EventDispatcher.getInstance().getBooleanPref("one_time_" + key, false);
    }

    public final void init() {
        if (this.debug) {
            AppLog.debug("OneTimeEventTracker", "init " + this.activity);
        }
    }

    /**
     * Sets the flag and then logs the event. A second call logs again, since it does not check
     * isPending.
     */
    public final void track(String key) {
        EventDispatcher.getInstance().putBooleanPref("one_time_" + key, true);
        AppHelper.logEvent(key);
    }
}
