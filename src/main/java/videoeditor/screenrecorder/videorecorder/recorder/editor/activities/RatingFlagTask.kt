/*
 * Holds the main activity only as the context for saving the boolean "rating" preference as true.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers

/**
 * Sets the "rating" flag so showExitDialog hides the rating bar afterwards.
 */
internal class RatingFlagTask(private val activity: MainActivity) {
    fun run() {
        AppHelpers.savePref(activity, "rating", true)
    }
}
