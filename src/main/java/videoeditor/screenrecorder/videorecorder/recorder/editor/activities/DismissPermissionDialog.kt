/*
 * A no-argument function object, usable wherever a () -> Unit is expected, that acts on the shared
 * AppHelpers.permissionDialog.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

import app.utils.AppHelpers

internal class DismissPermissionDialog : Function0<Unit> {
    override fun invoke() {
        // Dismisses the settings dialog only while its window is attached.
        if (AppHelpers.permissionDialog?.window?.decorView?.windowToken != null) {
            AppHelpers.permissionDialog?.dismiss()
        }
    }
}
