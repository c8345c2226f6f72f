package app.listeners2;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.viewbinding.RenameDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import mc.g_2;
import oc.b0_2;
import oc.m0_2;

/**
 * Confirms the rename dialog. A blank entry leaves the dialog open with its controls as they were.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {
    public final RenameDialogBinding renameDialogBinding;
    public final VideoFragment.VideoAdapter videoAdapter;
    public final int position;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        RenameDialogBinding renameDialogBinding = this.renameDialogBinding;
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        int i = this.position;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(renameDialogBinding, "$dialogRenameBinding");
        Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Editable text = ((EditText) renameDialogBinding.edittext).getText();
        // Only rename when a non-blank name was entered
        if (text != null && !g_2.G(text)) {
            ((TextView) renameDialogBinding.titleText).setText("Renaming");
            ((TextView) renameDialogBinding.negativeButton).setVisibility(4);
            ((TextView) renameDialogBinding.positiveButton).setVisibility(4);
            ((EditText) renameDialogBinding.edittext).setVisibility(4);
            // RenameVideo receives the binding, the dialog and the position along with the
            // adapter.
            com.googlecode.mp4parser.authoring.builder.a_2.f(b0_2.a(m0_2.b), null, new VideoFragment.VideoAdapter.RenameVideo(videoAdapter, i, renameDialogBinding, dialog, null), 3);
        }
    }

    public RenameConfirmClickListener(RenameDialogBinding renameDialogBinding, VideoFragment.VideoAdapter videoAdapter, int position, Dialog dialog) {
        this.renameDialogBinding = renameDialogBinding;
        this.videoAdapter = videoAdapter;
        this.position = position;
        this.dialog = dialog;
    }
}
