package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Does nothing; passed to AppHelpers.showCameraPermissionDialog.
 */
internal class NoOpCallback : Function0<Unit> {
    override fun invoke() {}
}
