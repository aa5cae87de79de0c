/*
 * Clicker screen with one clicker button and five sound choices. onCreate binds the views, hands
 * touches on the clicker to ClickerTouchListener, highlights choice 0, and loads one down sound
 * and one up sound per choice into a SoundPool. onDestroy releases the pool. A click on a choice
 * updates selectedIndex and the backgrounds, except that for non-premium users any choice above 0
 * opens PremiumActivity instead.
 */
package com.galrifen.dogbreed;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.support.AppHelper;

import app.ui.ClickerTouchListener;
import app.ui.SoundLoadListener;

public class ClickerActivity extends Activity implements View.OnClickListener {

    public ImageView clickerButton;
    /**
     * Five choice buttons; index i pairs with soundDownIds[i] and soundUpIds[i].
     */
    public ImageView[] soundButtons;

    public int selectedIndex = 0;
    public SoundPool soundPool;
    /**
     * SoundPool sample ids per choice; an entry stays 0 for an index whose raw resources were not
     * found.
     */
    public int[] soundDownIds;
    public int[] soundUpIds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clicker);

        clickerButton = findViewById(R.id.btnClicker);

        clickerButton.setOnTouchListener(new ClickerTouchListener(this, 2));

        soundButtons = new ImageView[5];

        soundButtons[0] = findViewById(R.id.btnSound1);
        soundButtons[1] = findViewById(R.id.btnSound2);
        soundButtons[2] = findViewById(R.id.btnSound3);
        soundButtons[3] = findViewById(R.id.btnSound4);
        soundButtons[4] = findViewById(R.id.btnSound5);

        for (int i = 0; i < 5; i++) {
            soundButtons[i].setOnClickListener(this);
        }

        // Runs before the sounds are loaded, so choice 0 is highlighted at once.
        updateSelection();

        AudioAttributes attr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attr).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener());

        soundDownIds = new int[5];
        soundUpIds = new int[5];
        // Raw resources are looked up by name, touchsound_down_i and touchsound_up_i for i from 0
        // to 4, and getIdentifier returns 0 when a name is absent. Both must exist for either one
        // to load, so a single missing file leaves both ids for that index at zero and only logs
        // an error.
        for (int i = 0; i < 5; i++) {
            String downName = "touchsound_down_" + i;
            String upName = "touchsound_up_" + i;

            int downId = getResources().getIdentifier(downName, "raw", getPackageName());
            int upId = getResources().getIdentifier(upName, "raw", getPackageName());

            if (downId != 0 && upId != 0) {
                soundDownIds[i] = soundPool.load(this, downId, 1);
                soundUpIds[i] = soundPool.load(this, upId, 1);
            } else {
                Log.e("ClickerActivity", "Missing sound resource for index: " + i);
            }
        }

        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * The one button whose index equals selectedIndex gets the on background and the rest get off;
     * with an index in 0..4 exactly one is on.
     */
    public final void updateSelection() {
        for (int i = 0; i < 5; i++) {
            if(i == selectedIndex) {
                soundButtons[i].setBackgroundResource(R.drawable.clicker_on_choice_selector);
            } else {
                soundButtons[i].setBackgroundResource(R.drawable.clicker_off_choice_selector);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the screen and logs the event, then returns so the choice loop is skipped.
        if (view.getId() == R.id.btnBack) {
            finish();
            AppHelper.logEvent("ClickerActivity_Back_Pressed");
            return;
        }

        for (int i = 0; i < 5; i++) {
            if (view.getId() == soundButtons[i].getId()) {
                // Only choice 0 is free. For a non-premium user, a higher choice opens
                // PremiumActivity and leaves selectedIndex unchanged. For example, tapping the
                // third button (i=2) without premium shows the upgrade screen, and the previous
                // choice stays highlighted.
                if (i > 0 && !AppHelper.isPremium()) {
                    Intent upgradeActivity = new Intent(this, PremiumActivity.class);
                    startActivity(upgradeActivity);
                    AppHelper.logEvent("Clicker_Premium_Show");
                    break;
                }
                selectedIndex = i;
                updateSelection();
                AppHelper.logEvent("Clicker_Sound_Clicked");
                break;
            }
        }
    }
}
