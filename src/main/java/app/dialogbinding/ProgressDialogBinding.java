/*
 * A binding for the progress_dialog layout that exposes only its root. inflate builds the layout
 * with no parent, and bind casts an existing view, which throws ClassCastException unless its root
 * is a ConstraintLayout.
 */
package app.dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * The loading dialog.
 */
public final class ProgressDialogBinding {
    public final ConstraintLayout root;

    private ProgressDialogBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.progress_dialog, null, false));
    }

    public static ProgressDialogBinding bind(View view) {
        return new ProgressDialogBinding((ConstraintLayout) view);
    }
}
