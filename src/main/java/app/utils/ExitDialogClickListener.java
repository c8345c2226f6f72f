package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;
import runtime.Checks;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	public final ActionCallback exitAction;

    public ExitDialogClickListener(ActionCallback action) {
        this.exitAction = action;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        var exit = exitAction;
        Checks.checkNotNullParameter(exit, "$exit");
        // The action runs before dismiss, so if it throws, the dialog stays open.
        exit.invoke();
        dialogInterface.dismiss();
    }
}
