/*
 * Stores a price string as the subscription screen's weeklyRate and then has the screen redraw all
 * its prices.
 */
package app.actions

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

/**
 * Shows the price of the weekly plan without a trial.
 */
class PriceLabelTask(private val activity: Inappoptionactivity, private val price: String, private val kind: Int) : Runnable {
    override fun run() {
        activity.weeklyRate = price
        activity.showPrices()
    }
}
