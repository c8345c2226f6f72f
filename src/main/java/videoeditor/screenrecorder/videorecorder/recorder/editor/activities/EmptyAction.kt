package videoeditor.screenrecorder.videorecorder.recorder.editor.activities

/**
 * Callback that does nothing; passed to AppHelpers.buildSettingsDialog.
 */
internal class EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
