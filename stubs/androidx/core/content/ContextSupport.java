// Stand-in (stubs/) for AndroidX's ContextCompat statics: its shared lock.
package androidx.core.content;

public final class ContextSupport {
    public static final Object lock = new Object();
}
