/*
 * Dialog button handler that runs the stored callback on every click, whatever button index it
 * gets. It does not dismiss the dialog itself.
 */
package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;

public final class NegativeClickListener  implements DialogInterface.OnClickListener {

	public final ActionCallback negativeAction;

	public NegativeClickListener(ActionCallback action) {
        negativeAction = action;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        negativeAction.invoke();
    }
}
