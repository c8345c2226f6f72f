/*
 * The kind picks the screen. Kind 4 closes the compressor's progress dialog and shows the text in
 * a long toast, unless the activity is finishing. Any other kind stores the text as the
 * subscription screen's monthlyRate and redraws the prices.
 */
package app.tasks

import android.widget.Toast
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity

/**
 * Kind 4: the compression failed with [text] as its message. Kind 5: [text] is the price of the
 * monthly plan.
 */
class ActivityStringTask(private val target: Any, private val kind: Int, private val text: String) : Runnable {
    override fun run() {
        if (kind == 4) {
            // The target must match the kind; a mismatched pair throws ClassCastException.
            val activity = target as CompressorActivity
            if (activity.isFinishing) return
            activity.progressDialog.dismiss()
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        } else {
            val activity = target as Inappoptionactivity
            activity.monthlyRate = text
            activity.showPrices()
        }
    }
}
