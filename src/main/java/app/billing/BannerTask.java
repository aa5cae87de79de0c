/*
 * Runs one IronSource banner step for the given activity, picked by an integer code fixed at
 * construction.
 */
package app.billing;

import com.ht.commons.v2.BSV2IronSourceActivity;
import com.ironsource.mediationsdk.IronSource;

public final class BannerTask implements Runnable {
    public final int action;
    public final BSV2IronSourceActivity activity;

    public BannerTask(BSV2IronSourceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // action 0 loads the banner, any other value sets it up
    @Override
    public final void run() {
        switch (this.action){
            case 0:
                // The activity's bannerLayout field is read when run executes, not when the task
                // is built, so a layout assigned later is the one loaded.
                IronSource.loadBanner(this.activity.bannerLayout);
                return;
            default:
                this.activity.setupBanner();
                return;
        }
    }
}
