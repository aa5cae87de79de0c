/*
 * Shows a disclaimer screen that fades in; its OK button is handled by ScreenClickListener built
 * with this activity and the value 5.
 */
package com.galrifen.dogbreed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ScreenClickListener;

public class DisclaimerActivity extends AppCompatActivity {

    public final static int FLAG_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        // Passing 0 as the exit animation means the previous screen leaves without animation.
        overridePendingTransition(R.anim.fade_in, FLAG_NONE);

        findViewById(R.id.btn_ok).setOnClickListener(new ScreenClickListener(this,5));
    }
}
