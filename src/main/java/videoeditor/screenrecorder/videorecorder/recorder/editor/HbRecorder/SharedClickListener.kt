/*
 * Toggles the brush overlay from a click on the videos list, reading and writing the boolean
 * "brush" preference through AppHelpers. When the flag is on, it is cleared first. The brush then
 * stops if overlay drawing is allowed, and the card and icon turn grey. When the flag is off,
 * brushAction runs if overlays are allowed; otherwise pendingRequestCode is set before the
 * permission request.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.view.View
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity

/**
 * The brush card of the videos list: on starts the brush (after overlay permission, resumed
 * through pendingRequestCode 3), off removes it and greys the card.
 */
class SharedClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // target must be a VideoFragment; any other object makes this cast throw.
        val fragment = target as VideoFragment
        fragment.binding.root.requestFocus()
        if (AppHelpers.getPref(fragment.requireContext(), "brush", false) as Boolean) {
            AppHelpers.savePref(fragment.requireContext(), "brush", false)
            if (AppHelpers.canDrawOverlays(fragment.requireContext())) MainActivity.ServiceStarter.stopBrush()
            else AppHelpers.requestOverlayPermission(fragment.requireActivity())
            fragment.setCardGrey(fragment.binding.brushCard)
            fragment.setIconGrey(fragment.binding.brushImg)
        } else if (AppHelpers.canDrawOverlays(fragment.requireContext())) {
            AppHelpers.brushAction?.invoke()
        } else {
            MainActivity.pendingRequestCode = 3
            AppHelpers.requestOverlayPermission(fragment.requireActivity())
        }
    }
}
