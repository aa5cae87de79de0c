/*
 * Turns settings-screen clicks into actions chosen by the kind given at construction. Most kinds
 * start another activity or an external intent from SettingActivity. Kind 7 instead asks the
 * BillingApplication to query purchases again.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.AppHelper;
import app.support.BillingApplication;

import com.galrifen.dogbreed.BuildConfig;
import com.galrifen.dogbreed.PremiumActivity;
import com.galrifen.dogbreed.R;
import com.galrifen.dogbreed.SettingActivity;
import com.ht.commons.rate.RateGuideActivity;

/**
 * Kinds 0 and 2 open the premium screen, 1 goes back, 3 writes feedback, 4 rates, 5 and 6 open the
 * privacy policy and terms, 7 restores purchases, 8 shares the app.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                activity.finish();
                return;
            case 3:
                // Opens a mail to the support address with "<app name> Feedback" as the subject
                // and an empty body.
                AppHelper.sendEmail(activity, BuildConfig.SUPPORT_EMAIL, activity.getString(R.string.app_name) + " Feedback", "");
                return;
            case 4:
                // RateGuideActivity receives the same address, subject and empty body as extras.
                Intent rate = new Intent(activity, RateGuideActivity.class);
                rate.putExtra("EXTRA_EMAIL", BuildConfig.SUPPORT_EMAIL);
                rate.putExtra("EXTRA_SUBJECT", activity.getString(R.string.app_name) + " Feedback");
                rate.putExtra("EXTRA_BODY", "");
                activity.startActivity(rate);
                return;
            case 5:
                // ACTION_VIEW hands the configured URL to whatever app handles it, such as a
                // browser.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.REMOTE_PP_URL)));
                return;
            case 6:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.REMOTE_TERMS_URL)));
                return;
            case 7:
                ((BillingApplication) BillingApplication.appContext).queryPurchases();
                return;
            case 8:
                // The store link is built from the running package name, so it follows the
                // installed application id.
                AppHelper.shareText(activity, activity.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                return;
            default:
                // Kinds 0 and 2 only open the premium screen; they never change the premium state.
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                return;
        }
    }
}
