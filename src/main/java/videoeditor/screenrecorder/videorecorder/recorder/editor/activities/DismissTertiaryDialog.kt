package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers

internal class DismissTertiaryDialog : Function0<Unit> {
    override fun invoke(): Unit {
        // Dismisses the settings dialog only while its window is attached.
        if (AppHelpers.permissionDialog?.window?.decorView?.windowToken != null) {
            AppHelpers.permissionDialog?.dismiss()
        }
        return Unit
    }
}
