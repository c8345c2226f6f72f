/*
 * Holds the rename dialog's views, which the caller has already found and hands in.
 */
package app.viewbinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Views of dialog_rename.
 */
public final class RenameDialogBinding {
    public final CardView root;
    public final EditText edittext;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView titleText;
    /**
     * Second name for edittext: the constructor assigns the same EditText, so text read or set
     * through either field is shared.
     */
    public final EditText nameInput;

    public RenameDialogBinding(CardView root, EditText edittext, TextView negativeButton, TextView positiveButton, TextView titleText) {
        this.root = root;
        this.edittext = edittext;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        nameInput = edittext;
    }
}
