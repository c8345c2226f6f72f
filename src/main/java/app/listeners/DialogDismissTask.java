/*
 * Action that closes the shared permission dialog if it is still attached to a window, then
 * finishes the given DialogActivity1 and returns null.
 */
package app.listeners;

import android.app.Dialog;

import app.utils.AppHelpers;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.DialogActivity1;

public final class DialogDismissTask implements callbacks.ActionCallback {

    public final DialogActivity1 activity;

    @Override
    public final Object invoke() {
        DialogActivity1 activity = this.activity;
        Dialog dialog = AppHelpers.permissionDialog;
        if (dialog != null) {
            // Dismissal is attempted only when the decor view still has a window token, which
            // skips a dialog whose window is already gone; the activity finishes either way.
            if (dialog.getWindow() != null && AppHelpers.permissionDialog.getWindow().getDecorView() != null && AppHelpers.permissionDialog.getWindow().getDecorView().getWindowToken() != null) {
                AppHelpers.permissionDialog.dismiss();
            }
        }
        activity.finish();
        return null;
    }

    public DialogDismissTask(DialogActivity1 activity) {
        this.activity = activity;
    }
}
