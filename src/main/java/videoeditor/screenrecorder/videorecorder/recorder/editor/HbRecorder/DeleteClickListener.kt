/*
 * Handles a tap on the settings screen's brush switch. The saved "brush" pref decides which way
 * the tap goes, not the switch's new state.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.view.View
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * The brush switch of the settings: on needs overlay permission (asked for first, pendingAction
 * then resumes it), off removes the brush with code -6.
 */
class DeleteClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val settings = target as SettingFragment
        // Pref off means the brush is being turned on. With overlay permission, the start goes
        // straight to checkAudioPermissionAndStart.
        if (!(AppHelpers.getPref(settings, "brush", false) as Boolean)) {
            if (AppHelpers.canDrawOverlays(settings)) {
                settings.checkAudioPermissionAndStart()
            } else {
                settings.pendingAction = settings.actionBrush
                AppHelpers.requestOverlayPermission(settings)
            }
        } else {
            // The switch is unchecked before the overlay check, so it reads off even when the pref
            // and the service are left as they were.
            settings.binding.switchBrush.isChecked = false
            if (AppHelpers.canDrawOverlays(settings)) {
                AppHelpers.savePref(settings, "brush", false)
                MainActivity.ServiceStarter.stopBrush()
            }
        }
    }
}
