// Stand-in (stubs/) for Play Billing's ProxyBillingActivity: runs the store's buy intent and broadcasts its result to the app.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Only BUY_INTENT is read; the real activity also launches other pending intents, such as
        // subscription management.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
            result.setPackage(getPackageName());
            result.putExtra("RESPONSE_CODE", 6);
            result.putExtra("DEBUG_MESSAGE", "An internal error occurred.");
            sendBroadcast(result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked here; the real activity handles only its own request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
        Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        result.setPackage(getPackageName());
        if (data != null && data.getExtras() != null) {
            result.putExtras(data.getExtras());
        } else {
            result.putExtra("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
        }
        sendBroadcast(result);
        finish();
    }
}
