package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Callback that does nothing and returns Unit.
 */
internal class EmptyHandler : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
