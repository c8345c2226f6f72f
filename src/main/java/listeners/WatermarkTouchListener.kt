/*
 * Touch listener that moves the view it is attached to, reading and writing offsets stored on
 * AddWatermarkActivity and bounding moves by its rootLayout.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.views.AddWatermarkActivity

/**
 * Drags the watermark image over the screen; the offsets keep the finger's place on the image.
 * Where the finger lifts, the image's place is saved for the recorder.
 */
class WatermarkTouchListener(private val activity: AddWatermarkActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offsets are stored on the activity, so they last from DOWN through the
                // following MOVEs.
                activity.offsetX = (event.rawX - view.x).toInt()
                activity.offsetY = (event.rawY - view.y).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamp example: with a root 1080 wide and a view 200 wide, x stays within 0..880,
                // so rawX 1000 with offsetX 50 gives 880. coerceAtLeast(0f) keeps the upper bound
                // valid when the view is wider than the root.
                view.x = (event.rawX - activity.offsetX).coerceIn(0f, (activity.rootLayout.width - view.width).toFloat().coerceAtLeast(0f))
                view.y = (event.rawY - activity.offsetY).coerceIn(0f, (activity.rootLayout.height - view.height).toFloat().coerceAtLeast(0f))
            }
            MotionEvent.ACTION_UP -> {
                AppHelpers.savePref(activity, "watermarkX", view.x.toInt())
                AppHelpers.savePref(activity, "watermarkY", view.y.toInt())
            }
        }
        // Returning true for every event, DOWN included, is what keeps MOVE and UP events
        // arriving.
        return true
    }
}
