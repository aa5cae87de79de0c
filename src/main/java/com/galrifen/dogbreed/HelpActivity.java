/*
 * Help screen whose continue and close buttons share HelpClickListener, told apart by the values 0
 * and 1; back opens PremiumActivity and finishes this screen.
 */
package com.galrifen.dogbreed;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.HelpClickListener;

public class HelpActivity extends AppCompatActivity {

    public final static int FLAG_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        findViewById(R.id.continueButton).setOnClickListener(new HelpClickListener(this, 0));
        findViewById(R.id.closeButton).setOnClickListener(new HelpClickListener(this, 1));

    }
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(HelpActivity.this, PremiumActivity.class);
        startActivity(intent);
        HelpActivity.this.finish();
    }
}
