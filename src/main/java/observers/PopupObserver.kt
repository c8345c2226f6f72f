package observers

import androidx.lifecycle.Observer
import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment

/**
 * Keeps the tool switches of the settings in step with the tools the recorder shows or removes.
 */
class PopupObserver(private val settings: SettingFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val binding = settings.binding
        when (value) {
            6, -6 -> binding.switchBrush.isChecked = value > 0
            7, -7 -> binding.switchCamera.isChecked = value > 0
            8, -8 -> binding.switchFloatingBall.isChecked = value > 0
            9, -9 -> binding.switchScreenshot.isChecked = value > 0
        }
    }
}
