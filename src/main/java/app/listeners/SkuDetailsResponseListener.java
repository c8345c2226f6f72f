/*
 * Handles the answer to the subscription details query started by BillingSetupListener. It picks
 * out the "weekly_sub" entry and posts a PriceUpdateRunnable with that entry's price to the UI
 * thread. The activity and the target TextView are kept so the runnable can write the text.
 */
package app.listeners;

import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity;

public final class SkuDetailsResponseListener implements com.android.billingclient.api.SkuDetailsResponseListener {

    public final InappActivity activity;
    public final TextView view;

    public SkuDetailsResponseListener(InappActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List arrayList) {
        // A failed query or a null list produces no update, so the price views keep whatever text
        // they had.
        if (billingResult.getResponseCode() == 0 && arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                String optString = skuDetails.getSku();
                String optString2 = skuDetails.getPrice();
                if ("weekly_sub".equals(optString)) {
                    // Billing callbacks may arrive off the main thread, so view updates are posted
                    // with runOnUiThread.
                    this.activity.runOnUiThread(new PriceUpdateRunnable(this, skuDetails, optString2));
                }
            }
        }
    }
}
