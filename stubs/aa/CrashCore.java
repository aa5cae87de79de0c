// Stand-in (stubs/) for the Firebase Crashlytics core: its start time and its controller.
package aa;

public final class CrashCore {
    public final long startTime = System.currentTimeMillis();

    public final o_2 g = new o_2();
}
