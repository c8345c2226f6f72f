/*
 * Turns Play Billing SKU details into labels and trial days on Inappoptionactivity. For each
 * returned product it takes period labels from the subscription period string and trial days from
 * the free-trial period for four known product ids. It also passes the price string to a
 * per-product task run on the UI thread. These values are activity fields shared across the loop,
 * so a later product overwrites period labels that an earlier one set.
 */
package app.listeners

import android.util.Log
import app.actions.PriceLabelTask
import com.android.billingclient.api.SkuDetailsResponseListener
import app.callbacks.LabelUpdateTask
import app.tasks.ActivityStringTask
import app.tasks.ActivityTextTask
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import java.util.Locale
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

class InAppSkuDetailsListener(val inappActivity: Inappoptionactivity) : SkuDetailsResponseListener {

    /**
     * Fills period labels, free-trial days and price labels when the response code is 0 (OK) and
     * the list is non-null; otherwise the plans show without prices.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        val activity = inappActivity
        // An empty but non-null list still takes this branch and changes nothing. Only a failed
        // code or a null list falls through to showPrices.
        if (billingResult.responseCode == 0 && skuDetailsList != null) {
            for (skuDetails in skuDetailsList) {
                // The product id chooses both the trial-day field and the price task further down.
                val productId = skuDetails.sku
                Log.e("inappsku", productId)
                val introductoryPrice = skuDetails.introductoryPrice
                val price = skuDetails.price
                val subscriptionPeriod = skuDetails.subscriptionPeriod
                // An empty period leaves every period label as it was, so whatever an earlier
                // product or the activity set stays.
                if (subscriptionPeriod.isNotEmpty()) {
                    // Year is checked before month. For example, "P1Y" takes this branch and "P6M"
                    // the next one, while "P1W" or "P3D" contain neither Y nor M and fall to the
                    // weekly labels.
                    if (subscriptionPeriod.contains("P") && subscriptionPeriod.contains("Y")) {
                        activity.offerPeriodLabel = activity.getString(R.string.per_year)
                        activity.monthlyPeriod = activity.getString(R.string.per_year)
                        activity.getString(R.string.billed_yearly)
                        activity.getString(R.string.per_year)
                    } else if (subscriptionPeriod.contains("P") && subscriptionPeriod.contains("M")) {
                        activity.offerPeriodLabel = activity.getString(R.string.per_month)
                        activity.getString(R.string.billed_monthly)
                        activity.monthlyPeriod = activity.getString(R.string.per_month)
                        activity.getString(R.string.per_month)
                    } else {
                        activity.weeklyOfferPeriodLabel = activity.getString(R.string.per_week)
                        activity.getString(R.string.billed_weekly)
                        activity.monthlyPriceText = activity.getString(R.string.per_week)
                        activity.getString(R.string.per_week)
                    }
                }

                // Trial days come from substring checks, not from parsing the whole period. "P3D"
                // contains 3 and gives "3"; "P1W" lowercases to "p1w", contains w and gives "7"; a
                // period matching neither, such as "P1M", leaves the field unchanged. Each of the
                // four ids writes only its own field.
                if ("weekly_sub" == productId) {
                    val freeTrialPeriod = skuDetails.freeTrialPeriod
                    // An empty free-trial period leaves the field as it was.
                    if (freeTrialPeriod.isNotEmpty()) {
                        if (freeTrialPeriod.contains("3")) {
                            activity.weeklyTrialDays = "3"
                        } else {
                            // Lowercasing lets both "W" and "w" match.
                            val lowerCase = freeTrialPeriod.lowercase(Locale.getDefault())
                            if (lowerCase.contains("w")) {
                                activity.weeklyTrialDays = "7"
                            }
                        }
                    }
                } else if ("monthly_sub_offer" == productId) {
                    val freeTrialPeriod = skuDetails.freeTrialPeriod
                    if (freeTrialPeriod.isNotEmpty()) {
                        if (freeTrialPeriod.contains("3")) {
                            activity.monthlyTrialDays = "3"
                        } else {
                            val lowerCase = freeTrialPeriod.lowercase(Locale.getDefault())
                            if (lowerCase.contains("w")) {
                                activity.monthlyTrialDays = "7"
                            }
                        }
                    }
                } else if ("monthly_sub" == productId) {
                    val freeTrialPeriod = skuDetails.freeTrialPeriod
                    if (freeTrialPeriod.isNotEmpty()) {
                        if (freeTrialPeriod.contains("3")) {
                            activity.monthlyOfferDays = "3"
                        } else {
                            val lowerCase = freeTrialPeriod.lowercase(Locale.getDefault())
                            if (lowerCase.contains("w")) {
                                activity.monthlyOfferDays = "7"
                            }
                        }
                    }
                } else if ("weekly_subscription" == productId) {
                    val freeTrialPeriod = skuDetails.freeTrialPeriod
                    if (freeTrialPeriod.isNotEmpty()) {
                        if (freeTrialPeriod.contains("3")) {
                            activity.weeklyOfferDays = "3"
                        } else {
                            val lowerCase = freeTrialPeriod.lowercase(Locale.getDefault())
                            if (lowerCase.contains("w")) {
                                activity.weeklyOfferDays = "7"
                            }
                        }
                    }
                }

                // Each known id sends its price string to a different task type and code through
                // runOnUiThread. That call runs the task at once on the main thread or posts it
                // there. Ids outside these four may still update period labels but get no price.
                if ("weekly_subscription" == productId) {
                    activity.runOnUiThread(
                        PriceLabelTask(
                            activity,
                            price,
                            1
                        )
                    )
                } else if ("monthly_sub" == productId) {
                    activity.runOnUiThread(
                        ActivityStringTask(
                            activity,
                            5,
                            price
                        )
                    )
                } else if ("weekly_sub" == productId) {
                    activity.runOnUiThread(
                        ActivityTextTask(
                            activity,
                            1,
                            price
                        )
                    )
                } else if ("monthly_sub_offer" == productId) {
                    activity.runOnUiThread(
                        LabelUpdateTask(
                            activity,
                            2,
                            price
                        )
                    )
                }
            }
        } else activity.runOnUiThread(activity::showPrices)

    }

}
