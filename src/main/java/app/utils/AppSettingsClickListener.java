/*
 * Opens the system app-details settings screen for this app's package when a view is clicked. The
 * data Uri is built as "package:" plus the stored context's package name on each click.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

import callbacks.ActionCallback;

public final class AppSettingsClickListener implements View.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    /**
     * shouldRunAction is fixed to false, so the MainActivity settings callback stored here is
     * kept, but onClick never runs it.
     */
    public AppSettingsClickListener(Context context) {
        this.shouldRunAction = false;
        this.action = MainActivity.SettingsAction.INSTANCE;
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
