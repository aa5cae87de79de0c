package androidx.fragment.app;

import android.view.View;

import com.ht.commons.v2.BSV2IronSourceActivity;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class n_2 implements LevelPlayBannerListener {
    public final BSV2IronSourceActivity activity;

    public n_2(BSV2IronSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        this.activity.adContainer.setVisibility(View.VISIBLE);
        com.facebook.appevents.j_2.b("Banner", "onAdLoaded");
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        com.facebook.appevents.j_2.b("Banner", "onAdLoadFailed " + error.getErrorMessage());
    }
}
