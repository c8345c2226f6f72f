/*
 * Dialog button handler that runs the exit callback and then dismisses the dialog. The dismiss is
 * skipped if the callback throws.
 */
package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	public final ActionCallback exitAction;

    public ExitDialogClickListener(ActionCallback action) {
        this.exitAction = action;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        exitAction.invoke();
        dialogInterface.dismiss();
    }
}
