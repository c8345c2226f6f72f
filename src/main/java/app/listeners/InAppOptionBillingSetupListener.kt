/*
 * A Play Billing connection listener for the subscription screen. When setup succeeds, it queries
 * details for four subscription IDs, with the results going to InAppSkuDetailsListener, and
 * queries owned subscriptions through PurchaseListener. When setup fails or the connection drops,
 * it only redraws the prices on the UI thread, using whatever values the screen already holds.
 */
package app.listeners

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import app.purchases.PurchaseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

class InAppOptionBillingSetupListener(val activity: Inappoptionactivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Nothing is queried unless setup returned code 0; otherwise the plans show without prices.
        if (billingResult.responseCode == 0) {
            val skuList: ArrayList<String> = ArrayList()
            // Subscription SKUs to query
            skuList.add("weekly_sub")
            skuList.add("monthly_sub_offer")
            skuList.add("monthly_sub")
            skuList.add("weekly_subscription")
            val params = SkuDetailsParams.newBuilder()

            params.setSkusList(skuList)
            // These IDs must match those InAppSkuDetailsListener checks, or their labels and
            // prices stay unset.
            params.setType("subs")
            // When billingClient is null, neither query runs, and nothing reports it.
            activity.billingClient?.querySkuDetailsAsync(params.build(), InAppSkuDetailsListener(activity))
            Log.e("billingClient", "onBillingSetupFinished: ")
            // This query is started right after the details query, not after it completes, so
            // prices and the purchase flag can arrive in either order.
            activity.billingClient?.queryPurchasesAsync("subs", PurchaseListener(activity))
        } else activity.runOnUiThread(activity::showPrices)
    }

    /**
     * The screen redraws on the UI thread here, just as onBillingSetupFinished does when setup
     * fails.
     */
    override fun onBillingServiceDisconnected() {
        activity.runOnUiThread(activity::showPrices)
    }

}
