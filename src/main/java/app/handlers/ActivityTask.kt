/*
 * Runs on the compressor screen once compression succeeds. It closes the progress dialog, shows a
 * success toast, sets screenshotEnabled in AppHelpers and finishes the screen.
 */
package app.handlers

import android.widget.Toast
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity

/**
 * Kind 1: the compression finished. The progress closes and the compressor screen with it; the
 * videos list reloads when it shows again.
 */
class ActivityTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        // Any target other than a CompressorActivity throws ClassCastException here.
        val activity = target as CompressorActivity
        // An activity that is already finishing is left untouched.
        if (activity.isFinishing) return
        activity.progressDialog.dismiss()
        Toast.makeText(activity, R.string.compressed_successfully, Toast.LENGTH_SHORT).show()
        AppHelpers.screenshotEnabled = true
        activity.finish()
    }
}
