package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

/**
 * For callers that need a () -> Unit but want nothing done.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
