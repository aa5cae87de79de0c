// Stand-in (stubs/) for AndroidX's ContextCompat statics: its shared lock.
package contentcompat;

public final class ContextSupport {
    public static final Object lock = new Object();
}
