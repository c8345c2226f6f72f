package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

import android.os.IBinder
import app.utils.AppHelpers

/**
 * Passed with FloatingClickListener to the notification dialog's close icon. It does nothing when
 * the dialog is absent.
 */
object DismissCameraDialogSafely : () -> Unit {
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
