/*
 * Final rating prompt that logs when it is shown and logs how it was dismissed, with a "type" of
 * BackPress, Later or DoRate. Choosing to rate opens the store listing for this app's own package.
 * It tries the market scheme first and falls back to the web store page when no app handles that
 * scheme. Every button click ends the activity.
 */
package com.ht.commons.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.galrifen.dogbreed.R;

import java.util.HashMap;

import app.support.AppHelper;

public class FinalRateActivity extends Activity implements View.OnClickListener {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_final_rate);
        this.findViewById(R.id.final_rate_later_button).setOnClickListener(this);
        this.findViewById(R.id.final_rate_ok_button).setOnClickListener(this);
        AppHelper.logEvent("Final_Rate_Alert_View_Shown");
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is only logged here; the superclass still handles the key, which by default closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("type", "BackPress");
            AppHelper.logWithParams("Final_Rate_Dialog_Dismissed", params);
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(final View v) {
        final HashMap<String, String> params = new HashMap<>();
        final int viewId = v.getId();
        if (viewId == R.id.final_rate_later_button) {
            params.put("type", "Later");
            AppHelper.logWithParams("Final_Rate_Dialog_Dismissed", params);
        } else if (viewId == R.id.final_rate_ok_button) {
            params.put("type", "DoRate");
            AppHelper.logWithParams("Final_Rate_Dialog_Dismissed", params);
            // Built from getPackageName, so the listing shown is whichever package runs this
            // activity.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack, while MULTIPLE_TASK with
            // NEW_DOCUMENT opens it in its own task rather than inside this app's task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                this.startActivity(goToMarket);
            } catch (final ActivityNotFoundException e) {
                // Reached when no installed app claims market: URIs; the same listing is then
                // opened as a web page.
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }
        // Runs after any click, including ids not matched above, so the prompt closes once the
        // user chooses.
        this.finish();
    }
}
