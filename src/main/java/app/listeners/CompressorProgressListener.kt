/*
 * Turns compression events into work on CompressorActivity. On success it posts ActivityTask with
 * code 1 to the main looper three seconds later. On failure it posts ActivityStringTask with code
 * 4 and the message right away. On cancel it shows a toast and dismisses the activity's progress
 * dialog.
 */
package app.listeners

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.compression.CompressionListener
import app.handlers.ActivityTask
import app.tasks.ActivityStringTask
import videoeditor.screenrecorder.videorecorder.recorder.editor.R
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.CompressorActivity

class CompressorProgressListener(val activity: CompressorActivity) : CompressionListener {

    override fun onStart() {
        Log.e("qwaszx", "onStart compression:")
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(size: Long, path: String) {
        Log.e("qwaszx", "onSuccess: size: $size,path: $path")
        Log.e("qwaszx", "onSuccess: isFinishing: ${activity.isFinishing}")
        Log.e("qwaszx", "onSuccess: isDestroyed: ${activity.isDestroyed}")
        // Returns early when the activity is closing, so no delayed task is queued against a
        // screen that is going away.
        if (activity.isFinishing || activity.isDestroyed) return
        Log.e("qwaszx", "onSuccess:  try")
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            ActivityTask(
                1,
                activity
            ), 3000
        )
    }

    override fun onFailure(message: String) {
        val handler = Handler(Looper.getMainLooper())
        // A delay of 0 still queues the task on the main looper, so it runs on the UI thread even
        // when failure is reported from another thread.
        handler.postDelayed(
            ActivityStringTask(
                activity,
                4,
                message
            ), 0
        )
    }

    override fun onCancelled() {
        // Unlike the other outcomes, this touches the UI at once instead of posting, so it relies
        // on being called on a looper thread.
        Toast.makeText(activity, activity.getString(R.string.compression_cancelled), Toast.LENGTH_SHORT)
            .show()
        activity.progressDialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress() {
    }

}
