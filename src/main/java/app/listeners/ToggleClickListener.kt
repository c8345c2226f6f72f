/*
 * Handles one click by the type given at construction: setting the main activity's targetScreen to
 * 3, advancing onboarding, finishing the photo screen, or flipping the shaker setting for any
 * other type. The target is cast per branch, so a mismatch throws ClassCastException.
 */
package app.listeners

import androidx.appcompat.app.AppCompatActivity
import app.utils.AppHelpers
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.OnboardingScreen
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.PhotoFragment
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Click listener shared by several screens; [type] selects the action run on [target].
 */
class ToggleClickListener(
    val target: AppCompatActivity,
    val type: Int,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (type) {
        0 -> {
            val main = target as MainActivity
            main.targetScreen = 3
            main.openTargetScreen()
        }
        1 -> { (target as OnboardingScreen).goNext() }
        2 -> { (target as PhotoFragment).finish() }
        else -> {
            val settings = target as SettingFragment
            // The stored shaker preference picks the direction and the switch is set to the new
            // value; unlike the watermark toggle, nothing else starts.
            if (AppHelpers.getPref(settings, "shaker", false) as Boolean) {
                AppHelpers.savePref(settings, "shaker", false)
                settings.binding.shakerSwitch.setChecked(false)
            } else {
                settings.binding.shakerSwitch.setChecked(true)
                AppHelpers.savePref(settings, "shaker", true)
            }
        }
    }
    }
}
