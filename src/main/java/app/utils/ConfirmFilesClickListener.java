/*
 * Dialog button handler that runs the given callback and then saves the "files" preference as true
 * through AppHelpers, in that order.
 */
package app.utils;

import android.content.Context;
import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class ConfirmFilesClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback positiveAction;
    public final Context context;

    public ConfirmFilesClickListener(Context context,ActionCallback positive) {
        this.positiveAction = positive;
        this.context = context;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        // The callback runs first, so if it throws, the preference is not saved.
        positiveAction.invoke();
        AppHelpers.savePref( context,"files", Boolean.TRUE);
    }
}
