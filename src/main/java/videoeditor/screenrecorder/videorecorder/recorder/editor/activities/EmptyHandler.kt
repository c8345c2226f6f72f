package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Callback that does nothing.
 */
internal class EmptyHandler : Function0<Unit> {
    override fun invoke() {}
}
