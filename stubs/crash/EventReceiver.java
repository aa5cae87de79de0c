// Stand-in (stubs/) for the Firebase Crashlytics breadcrumb receiver: points at the core.
package crash;

import aa.CrashCore;

public final class EventReceiver {
    public final CrashCore core;

    public EventReceiver(CrashCore core) {
        this.core = core;
    }
}
