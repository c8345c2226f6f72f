/*
 * Inflates that layout detached from any parent and finds its title and cancel button once, by id.
 */
package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * The compression progress dialog.
 */
public final class ProgressDialogBinding {
    public final CardView root;
    public final TextView title;
    public final Button cancelButton;

    /**
     * A missing id leaves that field null, and the root must be a CardView or the cast in bind
     * throws.
     */
    private ProgressDialogBinding(CardView root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater) {
        // With attachToRoot false and no parent, the caller must add root to a window or view
        // itself.
        return bind(inflater.inflate(R.layout.compress_progress_dialog, null, false));
    }

    public static ProgressDialogBinding bind(View view) {
        return new ProgressDialogBinding((CardView) view);
    }
}
