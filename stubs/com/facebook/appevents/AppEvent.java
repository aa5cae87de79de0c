// Stand-in (stubs/) for one Facebook app event: name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

public final class AppEvent {
    public final String name;

    public final Bundle params;

    public AppEvent(String name, Bundle params, long timeMillis) {
        this.name = name;
        this.params = params;
    }
}
