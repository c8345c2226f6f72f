package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

/**
 * Empty action for callers that need a callback doing nothing.
 * For callers that need a () -> Unit but want nothing done.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
