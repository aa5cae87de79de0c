/*
 * First step of the rating flow, with three buttons that each log "Guide_Rate_Dialog_Clicked" with
 * a type and then close the screen. The bad choice opens an email built from address, subject and
 * body passed as intent extras. The good choice moves on to FinalRateActivity. Closing goes
 * through a guarded finish that fades out.
 */
package com.ht.commons.rate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrifen.dogbreed.R;

import java.util.HashMap;

import app.support.AppHelper;

public class RateGuideActivity extends Activity
        implements View.OnClickListener {

    /**
     * Filled from the "EXTRA_EMAIL" extra in onCreate, stays null when no extras were supplied,
     * and is passed as is to AppHelper.sendEmail.
     */
    public String email;
    public String subject;
    public String body;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while inflating or wiring the layout closes the activity instead of leaving
        // a half-built screen.
        try {
            this.setContentView(R.layout.activity_rate_guide);
            this.findViewById(R.id.guide_rate_bad_button).setOnClickListener(this);
            this.findViewById(R.id.guide_rate_ok_button).setOnClickListener(this);
            this.findViewById(R.id.guide_rate_good_button).setOnClickListener(this);
            final Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                this.email = bundle.getString("EXTRA_EMAIL");
                this.subject = bundle.getString("EXTRA_SUBJECT");
                this.body = bundle.getString("EXTRA_BODY");
            }
        } catch (final Exception e) {
            this.finish();
        }
    }

    /**
     * Set by the first finish call so that later calls return early; onClick reaches finish right
     * after starting another activity.
     */
    public boolean finished;

    @Override
    public final void finish() {
        if (finished) return;
        finished = true;
        super.finish();
        // Replaces the closing animation with no animation for the screen below and fade_out for
        // this one.
        this.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(final View v) {

        final HashMap<String, String> params = new HashMap<>();
        final int viewId = v.getId();
        if (viewId == R.id.guide_rate_bad_button) {
            params.put("type", "Feedback");
            AppHelper.logWithParams("Guide_Rate_Dialog_Clicked", params);
            AppHelper.sendEmail(this, this.email, this.subject, this.body);
        } else if (viewId == R.id.guide_rate_ok_button) {
            params.put("type", "OK");
            AppHelper.logWithParams("Guide_Rate_Dialog_Clicked", params);
        } else if (viewId == R.id.guide_rate_good_button) {
            params.put("type", "Rate for us");
            AppHelper.logWithParams("Guide_Rate_Dialog_Clicked", params);
            // Started before finish so the final prompt appears while this one fades out.
            this.startActivity(new Intent(this, FinalRateActivity.class));
        }
        this.finish();
    }
}
