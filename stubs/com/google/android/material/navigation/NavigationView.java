// Stand-in (stubs/) for Material's NavigationView: the type only.
package com.google.android.material.navigation;

import android.content.Context;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

public class NavigationView extends ScrimInsetsFrameLayout {
    public NavigationView(Context context) {
        super(context);
    }
}
