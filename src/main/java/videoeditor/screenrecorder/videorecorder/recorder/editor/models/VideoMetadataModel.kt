/*
 * Data class holding a video's width, height and duration, all as strings.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.models

data class VideoMetadataModel(
    var width: String,
    var height: String,
    var duration: String
) {
}
