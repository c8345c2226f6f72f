package app.utils;

import android.content.Context;
import android.content.DialogInterface;

import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ProceedDialogClickListener implements DialogInterface.OnClickListener {

    public final ActionCallback positiveAction;
    public final Context context;

    public ProceedDialogClickListener(Context context, ActionCallback positive) {
        this.positiveAction = positive;
        this.context = context;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        var positive = (positiveAction);
        var ctx = context;
        Intrinsics.checkNotNullParameter(positive, "$positive");
        Intrinsics.checkNotNullParameter(ctx,"$ctx");
        positive.invoke();
        AppHelpers.savePref( ctx,"files", Boolean.TRUE);
    }
}
