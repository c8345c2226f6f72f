/*
 * Observes an Int stream in which positive 6 to 9 check a settings switch and the negative of the
 * same number unchecks it.
 */
package observers

import androidx.lifecycle.Observer
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Keeps the tool switches of the settings in step with the tools the recorder shows or removes,
 * and asks for screen capture consent from the settings screen when the recorder needs it (19).
 */
class PopupObserver(private val settings: SettingFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val binding = settings.binding
        when (value) {
            // With no recorder the value is dropped, and values not listed are ignored too.
            19 -> MainActivity.recorder?.startObserver()
            // For example, 6 gives value > 0 and checks switchBrush, while -6 unchecks it.
            6, -6 -> binding.switchBrush.isChecked = value > 0
            7, -7 -> binding.switchCamera.isChecked = value > 0
            8, -8 -> binding.switchFloatingBall.isChecked = value > 0
            9, -9 -> binding.switchScreenshot.isChecked = value > 0
        }
    }
}
