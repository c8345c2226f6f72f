/*
 * Mutable record for one language choice, including whether it is currently selected.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.models

class LanguageModel(
    var id: Int,
    var language: String,
    var flag: Int,
    var isSelected: Boolean,
    var languageDes: String
) {
}
