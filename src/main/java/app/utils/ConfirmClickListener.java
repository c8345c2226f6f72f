package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;
import app.listeners2.EmptyCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

	public final ActionCallback positiveAction;

    /**
     * The action is always EmptyCallback.INSTANCE, and the dialog arguments are ignored.
     */
    public ConfirmClickListener() {
        var ec = EmptyCallback.INSTANCE;
        this.positiveAction = ec;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        var positive = positiveAction;
        Intrinsics.checkNotNullParameter(positive, "$positive");
        positive.invoke();
    }
}
