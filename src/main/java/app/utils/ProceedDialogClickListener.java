/*
 * Dialog button handler that runs the given callback and then saves the "files" preference as
 * true, matching what ConfirmFilesClickListener does.
 */
package app.utils;

import android.content.Context;
import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class ProceedDialogClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback positiveAction;
    public final Context context;

    public ProceedDialogClickListener(Context context, ActionCallback positive) {
        this.positiveAction = positive;
        this.context = context;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        // If the callback throws, the preference write never happens.
        positiveAction.invoke();
        AppHelpers.savePref( context,"files", Boolean.TRUE);
    }
}
