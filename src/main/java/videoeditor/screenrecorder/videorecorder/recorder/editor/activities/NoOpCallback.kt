package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Does nothing; passed to Utils.setupCameraDialog.
 */
internal class NoOpCallback : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
