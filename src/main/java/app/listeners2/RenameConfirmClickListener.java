/*
 * Confirms a rename from the rename dialog built by FileMenuItemClickListener. It reads the typed
 * name from the shared binding and switches the dialog into a busy state. It then starts the
 * VideoFragment.VideoAdapter.RenameVideo coroutine on the IO dispatcher with the adapter,
 * position, binding and dialog.
 */
package app.listeners2;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import app.viewbinding.RenameDialogBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RenameConfirmClickListener implements View.OnClickListener {
    public final RenameDialogBinding renameDialogBinding;
    public final VideoFragment.VideoAdapter videoAdapter;
    public final int position;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        RenameDialogBinding renameDialogBinding = this.renameDialogBinding;
        VideoFragment.VideoAdapter videoAdapter = this.videoAdapter;
        Dialog dialog = this.dialog;
        // A null or whitespace-only entry such as "   " falls through, leaving the dialog open and
        // unchanged.
        Editable text = renameDialogBinding.edittext.getText();
        // Only rename when a non-blank name was entered
        if (text != null && !StringsKt.isBlank(text)) {
            // Hiding both buttons and the field while showing "Renaming" stops a second tap from
            // launching another rename.
            renameDialogBinding.titleText.setText("Renaming");
            renameDialogBinding.negativeButton.setVisibility(View.INVISIBLE);
            renameDialogBinding.positiveButton.setVisibility(View.INVISIBLE);
            renameDialogBinding.edittext.setVisibility(View.INVISIBLE);
            // A new scope on the IO dispatcher is created for each confirm, so the rename runs off
            // the main thread; RenameVideo receives the dialog along with the binding.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoFragment.VideoAdapter.RenameVideo(videoAdapter, position, renameDialogBinding, dialog, null));
        }
    }

    public RenameConfirmClickListener(RenameDialogBinding renameDialogBinding, VideoFragment.VideoAdapter videoAdapter, int position, Dialog dialog) {
        this.renameDialogBinding = renameDialogBinding;
        this.videoAdapter = videoAdapter;
        this.position = position;
        this.dialog = dialog;
    }
}
