/*
 * Data class pairing a file with its resolution, duration and size, kept as strings.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.models

import java.io.File

data class VideoModel(
    var file: File,
    var resolution: String,
    var duration: String,
    var size: String
) {
}
