/*
 * Stores a price string in the subscription screen's monthlyPrice field and then redraws the
 * prices through showPrices.
 */
package app.callbacks

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

/**
 * Shows the price of the monthly plan with a trial.
 */
class LabelUpdateTask(private val activity: Inappoptionactivity, private val kind: Int, private val price: String) : Runnable {
    override fun run() {
        activity.monthlyPrice = price
        activity.showPrices()
    }
}
