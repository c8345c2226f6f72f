/*
 * Receives purchase-flow results and turns each response code into a toast and the stored
 * "purchase" flag. Success and already-owned both acknowledge every returned purchase through the
 * activity, set the flag to true and show the payment dialog. Not-owned clears the flag. Every
 * other code only shows a toast.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity;

public final class PurchaseResponseListener implements PurchasesUpdatedListener {

    public final InappActivity activity;

    public PurchaseResponseListener(InappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Codes follow BillingResponseCode: 0 OK, 7 ITEM_ALREADY_OWNED, 8 ITEM_NOT_OWNED, 3
        // BILLING_UNAVAILABLE, 6 ERROR, -1 SERVICE_DISCONNECTED, -3 SERVICE_TIMEOUT, 2
        // SERVICE_UNAVAILABLE and 1 USER_CANCELED.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // The purchase list may be null. The flag, toast and dialog still follow, so success
            // is recorded even when nothing was acknowledged.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    this.activity.acknowledgePurchase(purchase);
                }
            }
            Context context = this.activity;
            Toast.makeText(context, context.getString(R.string.successfully_removed_ads), Toast.LENGTH_LONG).show();
            AppHelpers.savePref((Context) this.activity, "purchase", Boolean.TRUE);
            this.activity.showPaymentDialog();
        } else if (responseCode == 7) {
            if (purchases != null) {
                for (Purchase purchase2 : purchases) {
                    this.activity.acknowledgePurchase(purchase2);
                }
            }
            Toast.makeText(this.activity, "Purchases Restored...", Toast.LENGTH_LONG).show();
            AppHelpers.savePref((Context) this.activity, "purchase", Boolean.TRUE);
            this.activity.showPaymentDialog();
        } else if (responseCode == 8) {
            // This is the only case that sets the flag to false, and it shows no message.
            AppHelpers.savePref((Context) this.activity, "purchase", Boolean.FALSE);
        } else if (responseCode == 3) {
            Toast.makeText(this.activity, "Billing Unavailable..!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 6) {
            Toast.makeText(this.activity, "Billing Error..!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == -1) {
            Toast.makeText(this.activity, "Service Disconnected..!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == -3) {
            Toast.makeText(this.activity, "Service Timeout..!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 2) {
            Toast.makeText(this.activity, "Service Unavailable..!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 1) {
            Toast.makeText(this.activity, "Billing not Completed..!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "Billing Error..!", Toast.LENGTH_SHORT).show();
        }
    }
}
