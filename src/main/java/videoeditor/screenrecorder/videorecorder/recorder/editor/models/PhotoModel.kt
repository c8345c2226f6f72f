/*
 * Data class pairing a name with a file; equality and hashing use both fields.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.models

import java.io.File

data class PhotoModel(var name:String, var file: File) {
}
