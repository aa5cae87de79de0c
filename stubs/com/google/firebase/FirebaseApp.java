// Stand-in (stubs/) for FirebaseApp: the default app and its component registry (only the Crashlytics component is known).
package com.google.firebase;

import java.util.HashMap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final HashMap<Class<?>, Object> components = new HashMap<>();

    public static synchronized FirebaseApp getInstance() {
        // Made on first use here; the real one throws IllegalStateException when no default app
        // was initialized.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == FirebaseCrashlytics.class) {
            component = new FirebaseCrashlytics(new CrashlyticsCore());
            components.put(type, component);
        }
        return type.cast(component);
    }
}
