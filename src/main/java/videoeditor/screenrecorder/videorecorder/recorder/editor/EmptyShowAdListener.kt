/*
 * Implements the show-complete listener with a callback that does nothing.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor

class EmptyShowAdListener : App.OnShowAdCompleteListener {
    override fun onShowAdComplete() {

    }
}
