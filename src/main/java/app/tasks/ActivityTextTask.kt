/*
 * Writes one price into both weeklyPrice and monthlyPriceSuffix on the subscription screen, then
 * redraws its prices.
 */
package app.tasks

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

/**
 * Shows the price of the weekly plan with a trial.
 */
class ActivityTextTask(private val activity: Inappoptionactivity, private val kind: Int, private val price: String) : Runnable {
    override fun run() {
        activity.weeklyPrice = price
        activity.monthlyPriceSuffix = price
        activity.showPrices()
    }
}
