package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers as Utils

internal class DismissTertiaryDialog : Function0<Unit> {
    override fun invoke(): Unit {
        // Dismisses the settings dialog only while its window is attached.
        if (Utils.permissionDialog?.window?.decorView?.windowToken != null) {
            Utils.permissionDialog?.dismiss()
        }
        return Unit
    }
}
