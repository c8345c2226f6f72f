/*
 * Handles a tap on the screenshot card in the videos list, choosing the way by the saved
 * "screenshot" pref rather than the card's look. Turning it on runs the shared screenshotAction;
 * turning it off clears the pref and greys the card and its icon.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.view.View
import app.listeners2.VideoFragment
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity

/**
 * The screenshot card of the videos list: on starts the screenshot button (after overlay
 * permission, resumed through pendingRequestCode 4), off removes it and greys the card.
 */
class IndexedClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as VideoFragment
        fragment.binding.root.requestFocus()
        // When the pref is on, it is cleared first. Without overlay permission, only the
        // permission is requested, yet the card is still greyed below.
        if (AppHelpers.getPref(fragment.requireContext(), "screenshot", false) as Boolean) {
            AppHelpers.savePref(fragment.requireContext(), "screenshot", false)
            if (AppHelpers.canDrawOverlays(fragment.requireContext())) MainActivity.ServiceStarter.stopScreenshot()
            else AppHelpers.requestOverlayPermission(fragment.requireActivity())
            fragment.setCardGrey(fragment.binding.screenshotCard)
            fragment.setIconGrey(fragment.binding.screenshotImg)
        } else if (AppHelpers.canDrawOverlays(fragment.requireContext())) {
            // screenshotAction may be null, in which case the tap does nothing.
            AppHelpers.screenshotAction?.invoke()
        } else {
            MainActivity.pendingRequestCode = 4
            AppHelpers.requestOverlayPermission(fragment.requireActivity())
        }
    }
}
