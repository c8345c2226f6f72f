package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.os.IBinder
import app.utils.AppHelpers

/**
 * Passed to showCameraPermissionDialog. It does nothing if the dialog or its window is null.
 */
object DismissCameraDialogIfShown : () -> Unit {
    override fun invoke() {
        // Dismiss only while the dialog is still attached to a window
        val dialogWindowToken: IBinder? = AppHelpers.storagePermissionDialog
            ?.window
            ?.decorView
            ?.windowToken
        if (dialogWindowToken != null) {
            AppHelpers.storagePermissionDialog?.dismiss()
        }
    }
}
