// Stand-in (stubs/) for the Play Billing client's purchases-updated receiver; it reports purchases only while a store is connected.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.support.PurchaseListener;
import common.Holder;

public final class UpdatesReceiver extends BroadcastReceiver {
    public final Holder manager;
    public final PurchaseListener listener;
    public final PlayBillingClient client;
    public boolean registered;

    public UpdatesReceiver(Holder manager, PurchaseListener listener, PlayBillingClient client) {
        this.manager = manager;
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        // Updates are dropped here while no store is connected; the real billing receiver forwards
        // them without asking the client's connection state.
        if (!client.isReady()) {
            zzb.zzj("BillingBroadcastManager", "Purchases update without a connected store, ignored.");
            return;
        }
        Bundle extras = intent.getExtras();
        OutcomeBuilder builder = BillingOutcome.newBuilder();
        builder.responseCode = zzb.zzb(extras, "BillingBroadcastManager");
        builder.debugMessage = zzb.zzf(extras, "BillingBroadcastManager");
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras != null ? extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST") : null;
        ArrayList<String> signatures = extras != null ? extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") : null;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
                } catch (JSONException e) {
                    zzb.zzk("BillingBroadcastManager", "Got an exception trying to decode the purchase.", e);
                }
            }
        }
        listener.onPurchasesUpdated(builder.build(), purchases);
    }
}
