// Stand-in (stubs/) for a Facebook batch of persisted app events, grouped by token/app-id pair.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.List;

public final class u_2 {
    public final HashMap<b_2, List<f_2>> a = new HashMap<>();
}
