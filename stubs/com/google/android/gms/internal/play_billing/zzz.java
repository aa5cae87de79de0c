// Stand-in (stubs/) for the Play Billing client's first-element helper.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {

    public static Object zza(Iterable iterable, Object defaultValue) {
        Iterator it = iterable.iterator();
        return it.hasNext() ? it.next() : defaultValue;
    }
}
