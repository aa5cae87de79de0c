// Stand-in (stubs/) for the Firebase app: the default app and its component registry (only the Crashlytics component is known).
package p9;

import java.util.HashMap;

public final class g_2 {
    private static g_2 defaultApp;

    private final HashMap<Class<?>, Object> components = new HashMap<>();

    public static synchronized g_2 c() {
        if (defaultApp == null) {
            defaultApp = new g_2();
        }
        return defaultApp;
    }

    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == w9.d_2.class) {
            component = new w9.d_2(new aa.CrashCore());
            components.put(type, component);
        }
        return type.cast(component);
    }
}
