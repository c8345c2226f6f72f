package app.utils;

import android.content.DialogInterface;

import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeClickListener  implements DialogInterface.OnClickListener {

	public final ActionCallback negativeAction;

	public NegativeClickListener(ActionCallback action) {
        negativeAction = action;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        var negative = (negativeAction);
        Intrinsics.checkNotNullParameter(negative, "$negative");
        negative.invoke();
    }
}
