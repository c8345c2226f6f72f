/*
 * A no-argument function object, usable wherever a () -> Unit is expected, that acts on the shared
 * AppHelpers.cameraDialog.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers

internal class DismissCameraDialog : Function0<Unit> {
    override fun invoke() {
        // Dismisses the camera dialog only while its window is attached.
        if (AppHelpers.cameraDialog?.window?.decorView?.windowToken != null) {
            AppHelpers.cameraDialog?.dismiss()

        }
    }
}
