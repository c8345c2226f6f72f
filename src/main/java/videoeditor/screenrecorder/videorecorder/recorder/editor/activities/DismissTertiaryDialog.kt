package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import utils.Utils

internal class DismissTertiaryDialog : Function0<Unit> {
    override fun invoke(): Unit {
        // Dismisses the settings dialog only while its window is attached.
        if (Utils.settingsDialog?.window?.decorView?.windowToken != null) {
            Utils.settingsDialog?.dismiss()
        }
        return Unit
    }
}
