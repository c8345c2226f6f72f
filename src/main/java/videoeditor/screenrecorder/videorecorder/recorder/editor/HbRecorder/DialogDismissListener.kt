/*
 * A click listener that dismisses the Dialog given to its constructor; the clicked view is never
 * read.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.HbRecorder

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog it was given; kind tells the dialogs apart and changes nothing.
 */
class DialogDismissListener(@JvmField val kind: Int, @JvmField val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
