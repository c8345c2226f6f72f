/*
 * Button listener that ignores which button was pressed: any click closes the dialog and then runs
 * onSaved.
 */
package helpers

import android.content.Context
import android.content.DialogInterface

/**
 * The OK button of the "Saved" dialog: closes it and runs [onSaved].
 */
class SavedDialogClickListener(private val context: Context, private val onSaved: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismissing first means onSaved runs with the dialog already gone.
        dialog.dismiss()
        onSaved()
    }
}
