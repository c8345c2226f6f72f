/*
 * Dialog button handler that runs a stored callback. This constructor always stores
 * EmptyCallback.INSTANCE as that callback, and onClick ignores the button index.
 */
package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;
import app.listeners2.EmptyCallback;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

	public final ActionCallback positiveAction;

    public ConfirmClickListener() {
        this.positiveAction = EmptyCallback.INSTANCE;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        positiveAction.invoke();
    }
}
