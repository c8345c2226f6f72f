/*
 * Handles both purchase updates from a billing flow and the result of the owned-subscriptions
 * query. It keeps the boolean purchase preference that AppHelpers reads to decide whether ads
 * load.
 */
package app.purchases

import android.widget.Toast
import app.utils.AppHelpers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

/**
 * Purchases of the subscription screen: a new purchase (or one already owned) is acknowledged and
 * stored as "purchase"; the owned subscriptions found at start are stored the same way.
 */
class PurchaseListener(private val activity: Inappoptionactivity) : PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // An already-owned item is treated like a new purchase: it is acknowledged, stored and
            // confirmed to the user again.
            BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // A null list still saves the flag and shows the toast; only the acknowledgement
                // is skipped.
                purchases?.forEach { activity.acknowledgePurchase(it) }
                AppHelpers.savePref(activity, "purchase", true)
                Toast.makeText(activity, R.string.successfully_removed_ads, Toast.LENGTH_LONG).show()
                activity.showPaymentAlert()
            }
            // Only this code clears the flag. A cancel leaves the flag unchanged, and any other
            // error only shows a toast.
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> AppHelpers.savePref(activity, "purchase", false)
            BillingClient.BillingResponseCode.USER_CANCELED -> {}
            else -> Toast.makeText(activity, R.string.billing_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // A failed query leaves the stored flag as it was.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // Pending purchases do not count. The flag is set only when a purchase is PURCHASED, and
        // this query never clears it.
        if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            AppHelpers.savePref(activity, "purchase", true)
        }
    }
}
