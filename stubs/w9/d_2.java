// Stand-in (stubs/) for the Firebase Crashlytics entry point: holds the core.
package w9;

import aa.CrashCore;

public final class d_2 {
    public final CrashCore a;

    public d_2(CrashCore core) {
        this.a = core;
    }
}
