// Stand-in (stubs/) for the IronSource SDK banner listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayBannerListener {

    void onAdLoaded(AdInfo adInfo);

    void onAdLoadFailed(IronSourceError error);
}
