package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens this app's system details settings screen.
 */
public final class SettingsOnClickListener implements View.OnClickListener {

    public final boolean shouldRunAction;
    public final ActionCallback action;
    public final Context context;

    public SettingsOnClickListener(ActionCallback action, Context $context) {
        // This is always false, so action is never invoked, though it must still be non-null.
        this.shouldRunAction = false;
        this.action = action;
        this.context = $context;
    }

    @Override
	public final void onClick(View view) {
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
