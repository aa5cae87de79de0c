/*
 * Shows a prompt with a rate button and a no button, laid out behind the system bars and faded in
 * on entry. The rate button is handled by ScreenClickListener built with the value 4, and the no
 * button by ClickHandler built with the value 3.
 */
package com.galrifen.dogbreed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ScreenClickListener;

import app.common.ClickHandler;

public class DianActivity extends AppCompatActivity {

    public final static int FLAG_NONE = 0;
    public Button rateButton, noButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stable and fullscreen layout flags let the content extend under the status bar while
        // keeping the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_dian);

        rateButton = findViewById(R.id.rate_button);
        noButton = findViewById(R.id.no_button);

        // FLAG_NONE as the exit animation means the outgoing screen leaves without animation.
        overridePendingTransition(R.anim.fade_in, FLAG_NONE);

        rateButton.setOnClickListener(new ScreenClickListener(this, 4));
        noButton.setOnClickListener(new ClickHandler(this, 3));
    }
}
