package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers as Utils

/**
 * Sets the "rating" flag so showExitDialog hides the rating bar afterwards.
 */
internal class RatingCoroutine(private val activity: MainActivity) {
    fun run() {
        Utils.savePref(activity, "rating", true)
    }
}
