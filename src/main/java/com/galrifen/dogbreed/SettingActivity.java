/*
 * Sets up the settings screen. Nine click targets share SettingClickListener, which tells them
 * apart by codes 0 through 8. The radio group and the premium toggle are hidden, but the toggle's
 * text color still follows the premium state.
 */
package com.galrifen.dogbreed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.support.AppHelper;

import ui.SettingClickListener;

public class SettingActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.back_button).setOnClickListener(new SettingClickListener(this, 1));

        findViewById(R.id.premium).setOnClickListener(new SettingClickListener(this, 2));

        findViewById(R.id.feedback).setOnClickListener(new SettingClickListener(this, 3));

        findViewById(R.id.rate).setOnClickListener(new SettingClickListener(this, 4));

        findViewById(R.id.privacy).setOnClickListener(new SettingClickListener(this, 5));

        findViewById(R.id.terms_of_use).setOnClickListener(new SettingClickListener(this, 6));

        findViewById(R.id.restore).setOnClickListener(new SettingClickListener(this, 7));

        findViewById(R.id.share).setOnClickListener(new SettingClickListener(this, 8));

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setVisibility(View.GONE);
        final TextView goPremiumButton = findViewById(R.id.togglePremium);
        goPremiumButton.setOnClickListener(new SettingClickListener(this, 0));

        // Green marks premium and white marks non-premium, though the toggle is hidden right
        // after.
        boolean isPremium = AppHelper.isPremium();

        if (isPremium) {
            goPremiumButton.setTextColor(Color.GREEN);
        } else {
            goPremiumButton.setTextColor(Color.WHITE);
        }

        goPremiumButton.setVisibility(View.GONE);
    }

    /**
     * Adds nothing beyond the default resume handling.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
