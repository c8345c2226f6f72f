package app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DialogSettingsClickListener implements DialogInterface.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    public DialogSettingsClickListener(ActionCallback action, Context $context) {
        // This is always true, so the action runs before the settings screen starts. If the action
        // throws, the screen does not open. The dialog is not dismissed here.
        this.shouldRunAction = true;
        this.action = action;
        this.context = $context;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        var settinggoes = shouldRunAction;
        var settinggoes2 = action;
        var ctx = context;

        Intrinsics.checkNotNullParameter(settinggoes2, "$settinggoes");
        Intrinsics.checkNotNullParameter( ctx, "$context");
        var intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + ctx.getPackageName());
        intent.setData(uri);
        if(settinggoes){
            settinggoes2.invoke();
        }
        ctx.startActivity(intent);
    }
}
