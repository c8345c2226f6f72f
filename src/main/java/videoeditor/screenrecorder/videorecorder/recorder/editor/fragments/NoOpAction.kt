package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

/**
 * Empty action for callers that need a callback doing nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
