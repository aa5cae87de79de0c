/*
 * Checks what the application has set up once Robolectric creates it. The "Data" map of the remote
 * config must hold a BannerShowDelay of zero, and the yearly subscription and in-app product ids
 * must be registered. A billing client must exist, and the background messenger's shadow must have
 * been given the app's package name.
 */
package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hn.commons.BNBackgroundMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import app.support.RemoteConfig;
import chatsdk.ShadowBNBackgroundMessenger;

@RunWith(AppTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartSetsUpConfigProductsBillingAndMessenger() {
        DogWhistleApplication app = (DogWhistleApplication) RuntimeEnvironment.getApplication();
        // The value is read through Number, so the check holds whether the parsed config stored it
        // as an Integer or a Long.
        assertEquals(0L, ((Number) ((java.util.Map) RemoteConfig.getInstance().values.get("Data")).get("BannerShowDelay")).longValue());
        assertTrue(app.subscriptionSkus.contains("sku_pro_sub_yearly"));
        assertTrue(app.skus.contains("sku_pro_inapp"));
        assertNotNull(app.billingClient);
        ShadowBNBackgroundMessenger messenger = Shadow.extract(BNBackgroundMessenger.getInstance());
        assertEquals(app.getPackageName(), messenger.values.get("package_name"));
    }
}
