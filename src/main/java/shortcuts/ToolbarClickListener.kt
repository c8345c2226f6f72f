/*
 * Click listener that toggles a stored boolean and mirrors it onto the settings switch.
 */
package shortcuts

import android.view.View
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Flips the "lockScreen" setting (stop recording when the screen locks) and its switch.
 */
class ToolbarClickListener(private val settings: SettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The default of false means the first click ever stores true.
        val locked = !(AppHelpers.getPref(settings, "lockScreen", false) as Boolean)
        AppHelpers.savePref(settings, "lockScreen", locked)
        // Set after saving, so the switch shows the stored value.
        settings.binding.lockSwitch.isChecked = locked
    }
}
