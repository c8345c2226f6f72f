/*
 * Opens the system app-details settings screen for this app's package on a view click. The
 * "package:" Uri is rebuilt from the stored context each time.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import videoeditor.screenrecorder.videorecorder.recorder.editor.fragments.SettingFragment;

import callbacks.ActionCallback;

public final class SettingsFragmentClickListener implements View.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    /**
     * shouldRunAction is fixed to false, so onClick never invokes the SettingFragment settings
     * callback stored alongside it. A click only opens the settings screen.
     */
    public SettingsFragmentClickListener(Context context) {
        this.shouldRunAction = false;
        this.action = SettingFragment.SettingsAction.INSTANCE;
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
