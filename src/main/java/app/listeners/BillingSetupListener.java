/*
 * Reacts to the billing client finishing its connection. On a successful setup it asks for details
 * of the "weekly_sub" subscription and hands the answer to a SkuDetailsResponseListener, which
 * fills in the price text. It separately asks which subscriptions the user already owns, and an
 * owned, purchased "weekly_sub" sets the "purchase" preference to true. Both queries go through
 * the static InappActivity.billingClient. A failed setup or a later disconnect does nothing.
 */
package app.listeners;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.InappActivity;

public final class BillingSetupListener implements BillingClientStateListener {

    public final InappActivity activity;

    public BillingSetupListener(InappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK. Any other setup result skips both queries, so
        // the price text and the purchase flag stay as they were.
        if (billingResult.getResponseCode() == 0) {
            TextView yearlyTextView = (TextView) this.activity.findViewById(R.id.yearlyprice);
            // Only "weekly_sub" is queried, as type "subs". The list is copied into a fresh list
            // for the params.
            ArrayList skuList = new ArrayList();
            skuList.add("weekly_sub");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(new ArrayList(skuList));
            params.setType("subs");
            InappActivity inappActivity = this.activity;
            com.android.billingclient.api.BillingClient client = InappActivity.billingClient;
            inappActivity.getClass();
            // The TextView found above is passed on so the price callback can write its line into
            // it.
            InappActivity.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener(inappActivity, yearlyTextView));
            Log.e("billingClient", "onBillingSetupFinished: ");
            // marks the user as subscribed when an owned purchase contains the weekly subscription
            InappActivity.billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                @Override
                public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                    // Purchase state 1 is PurchaseState.PURCHASED, so pending purchases are
                    // skipped. This callback only ever sets the flag to true and never clears it,
                    // and it does not look at the result code.
                    for (Purchase purchase : purchases) {
                        for (int i = 0; i < purchase.getSkus().size(); i++) {
                            if ("weekly_sub".equals(purchase.getSkus().get(i)) && purchase.getPurchaseState() == 1) {
                                AppHelpers.savePref(BillingSetupListener.this.activity, "purchase", Boolean.TRUE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Disconnects are ignored, and nothing reconnects or retries from here.
     */
    @Override
    public final void onBillingServiceDisconnected() {}
}
