/*
 * Dialog button handler that runs the given callback and then opens the system app-details
 * settings screen for this app's package.
 */
package app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import callbacks.ActionCallback;

public final class DialogSettingsClickListener implements DialogInterface.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    public DialogSettingsClickListener(ActionCallback action, Context context) {
        // Fixed to true, so every click invokes action before startActivity. The callback has
        // therefore already run if starting the settings screen fails.
        this.shouldRunAction = true;
        this.action = action;
        this.context = context;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        var intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        if(shouldRunAction){
            action.invoke();
        }
        context.startActivity(intent);
    }
}
