package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Callback that does nothing; passed to Utils.setupSettingsDialog.
 */
internal class EmptyAction : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
