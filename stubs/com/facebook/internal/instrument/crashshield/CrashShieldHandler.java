// Stand-in (stubs/) for the Facebook crash shield: an object that once threw is skipped afterwards.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Object o, Throwable t) {
        crashing.add(o);
    }
}
