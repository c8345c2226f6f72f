/*
 * View click handler that opens the system app-details settings screen for this app's package,
 * using a "package:" data Uri.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import callbacks.ActionCallback;

public final class SettingsOnClickListener implements View.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    public SettingsOnClickListener(ActionCallback action, Context context) {
        // A callback is passed in, but shouldRunAction is fixed to false, so onClick goes straight
        // to startActivity without invoking it.
        this.shouldRunAction = false;
        this.action = action;
        this.context = context;
    }

    @Override
	public final void onClick(View view) {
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
