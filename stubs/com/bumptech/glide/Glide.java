// Stand-in (stubs/) for Glide's entry point: hands out the request manager of an activity.
package com.bumptech.glide;

import android.app.Activity;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
