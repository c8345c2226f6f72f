package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers as Utils

internal class DismissSecondaryDialog : Function0<Unit> {
    override fun invoke(): Unit {
        // Dismisses the camera dialog only while its window is attached.
        if (Utils.cameraDialog?.window?.decorView?.windowToken != null) {
            Utils.cameraDialog?.dismiss()

        }
        return Unit
    }
}
