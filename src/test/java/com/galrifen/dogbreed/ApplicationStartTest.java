package com.galrifen.dogbreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.commons.BNBackgroundMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import app.support.RemoteConfig;
import chatsdk.ShadowBNBackgroundMessenger;

@RunWith(AppTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartsAndHomeTileOpensWhistle() {
        DogWhistleApplication app = (DogWhistleApplication) RuntimeEnvironment.getApplication();
        assertEquals(0L, ((Number) ((java.util.Map) RemoteConfig.getInstance().values.get("Data")).get("BannerShowDelay")).longValue());
        assertTrue(app.subscriptionSkus.contains("sku_pro_sub_yearly"));
        assertTrue(app.skus.contains("sku_pro_inapp"));
        assertNotNull(app.billingClient);
        ShadowBNBackgroundMessenger messenger = Shadow.extract(BNBackgroundMessenger.getInstance());
        assertEquals(app.getPackageName(), messenger.values.get("package_name"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(6, list.getChildCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.settings_button));
        assertNotNull(list.getChildAt(0).findViewById(R.id.dog_scan_button));
        assertNotNull(list.getChildAt(0).findViewById(R.id.premium_button));
        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WhistleActivity.class.getName(), next.getComponent().getClassName());
    }
}
