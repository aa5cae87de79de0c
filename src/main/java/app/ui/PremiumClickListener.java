/*
 * One click handler class serves every control on the premium screen, and the action code picks
 * the control. Code 0 closes the screen, 1 restores purchases, 2 and 3 pick the yearly or weekly
 * plan, and 4 starts the purchase of the picked plan. Code 5 opens the terms page and any other
 * code opens the privacy page. Every branch except plan picking logs a named event.
 */
package app.ui;

import android.view.View;

import app.support.AppHelper;
import app.support.BillingApplication;

import com.galrifen.dogbreed.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity premiumActivity, int action) {
        this.action = action;
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        String sku = "";
        switch (this.action) {
            case 0:
                AppHelper.logEvent("Premium_Close_Clicked");
                this.activity.finish();
                return;
            case 1:
                // Restore goes through the application object, which must be a BillingApplication
                // for this cast to succeed.
                AppHelper.logEvent("Premium_Restore_Clicked");
                ((BillingApplication) BillingApplication.appContext).queryPurchases();
                return;
            case 2:
                this.activity.selectedPlan = 0;
                // The plan choice is stored on the activity. updatePlanButtons is called right
                // after so the buttons reflect it, and action 4 reads it later.
                this.activity.updatePlanButtons();
                return;
            case 3:
                this.activity.selectedPlan = 1;
                this.activity.updatePlanButtons();
                return;
            case 4:
                PremiumActivity premiumActivity = this.activity;
                int plan = premiumActivity.selectedPlan;
                // Plan 0 buys the yearly SKU and plan 1 the weekly one. With any other value no
                // purchase starts, but the event is still logged with sku left at its initial
                // value.
                if (plan == 0) {
                    ((BillingApplication) BillingApplication.appContext).launchBillingFlow(premiumActivity, "sku_pro_sub_yearly");
                    sku = "sku_pro_sub_yearly";
                } else if (plan == 1) {
                    ((BillingApplication) BillingApplication.appContext).launchBillingFlow(premiumActivity, "sku_pro_sub_weekly");
                    sku = "sku_pro_sub_weekly";
                }
                AppHelper.logEvent("Premium_Continue_Clicked", "SKU", sku);
                return;
            case 5:
                AppHelper.logEvent("Premium_Terms_Clicked");
                AppHelper.openUrl(this.activity, "http://docs.example/dog_scanner_terms_of_use.html");
                return;
            default:
                AppHelper.logEvent("Premium_Privacy_Clicked");
                AppHelper.openUrl(this.activity, "http://docs.example/privacy_policy.html");
                return;
        }
    }
}
