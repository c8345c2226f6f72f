/*
 * Handles a tap on the settings screen's screenshot switch. The saved "screenshot" pref decides
 * the way, not the switch's new state. Turning it on goes through the screen-capture permission
 * check of the settings fragment.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.view.View
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * The screenshot switch of the settings: on needs overlay permission (asked for first,
 * pendingAction then resumes it), off removes the screenshot button with code -9.
 */
class ScreenClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val settings = target as SettingFragment
        // Pref off means the button is being turned on. With overlay permission, the start goes
        // straight to checkScreenPermissionAndStart.
        if (!(AppHelpers.getPref(settings, "screenshot", false) as Boolean)) {
            if (AppHelpers.canDrawOverlays(settings)) {
                settings.checkScreenPermissionAndStart()
            } else {
                settings.pendingAction = settings.actionScreenshot
                AppHelpers.requestOverlayPermission(settings)
            }
        } else {
            // The switch is unchecked before the overlay check, so it reads off even when the pref
            // and the service are left as they were.
            settings.binding.switchScreenshot.isChecked = false
            if (AppHelpers.canDrawOverlays(settings)) {
                AppHelpers.savePref(settings, "screenshot", false)
                MainActivity.ServiceStarter.stopScreenshot()
            }
        }
    }
}
