/*
 * Broadcast receiver that strips ads from one BSV2IronSourceActivity once the app reports premium.
 * It destroys the IronSource banner layout and hides the ad container. When the premium flag is
 * false it returns at once and ads stay as they were.
 */
package purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.support.AppHelper;

import com.ht.commons.v2.BSV2IronSourceActivity;
import com.ironsource.mediationsdk.IronSource;

public final class PurchaseReceiver extends BroadcastReceiver {
    public final BSV2IronSourceActivity activity;

    public PurchaseReceiver(BSV2IronSourceActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kind 13: a restore may also report "not premium", so the flag decides.
        if (!AppHelper.isPremium()) {
            return;
        }
        // Each view is checked for null on its own, since a screen without an ad view has neither.
        if (this.activity.bannerLayout != null) {
            IronSource.destroyBanner(this.activity.bannerLayout);
        }
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setVisibility(View.GONE);
        }
    }
}
