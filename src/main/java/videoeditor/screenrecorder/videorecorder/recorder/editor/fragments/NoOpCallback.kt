/*
 * Callback that does nothing, for APIs that require a () -> Unit.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.fragments

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
