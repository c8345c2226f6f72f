/*
 * Maps status codes to highlight updates on the videos fragment. The absolute value picks the card
 * (6 brush, 7 camera, 8 floating, 9 screenshot) and the sign turns it on or off. Other codes, or a
 * fragment with no view, change nothing.
 */
package app.observers

import androidx.lifecycle.Observer
import app.listeners2.VideoFragment

/**
 * Keeps the tool cards of the videos list in step with the tools the recorder shows or removes.
 */
class PopupStatusObserver(private val fragment: VideoFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (fragment.view == null) return
        when (value) {
            6, -6 -> fragment.updateBrushHighlight(value > 0)
            7, -7 -> fragment.updateCameraHighlight(value > 0)
            8, -8 -> fragment.updateFloatingHighlight(value > 0)
            9, -9 -> fragment.updateScreenshotHighlight(value > 0)
        }
    }
}
