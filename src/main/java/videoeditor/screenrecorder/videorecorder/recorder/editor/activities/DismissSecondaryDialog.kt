package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import utils.Utils

internal class DismissSecondaryDialog : Function0<Unit> {
    override fun invoke(): Unit {
        // Dismisses the camera dialog only while its window is attached.
        if (Utils.cameraPermissionDialog?.window?.decorView?.windowToken != null) {
            Utils.cameraPermissionDialog?.dismiss()

        }
        return Unit
    }
}
