/*
 * Click listener for MainActivity whose action code picks its behaviour: 0 opens the in-app
 * purchase screen, and any other value closes the app.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.openInAppPurchase();
                return;
            default:
                Activity hostActivity = this.activity;
                // When the launch intent has "isfromcomplete" set to true, the whole task is
                // removed. Otherwise finishAffinity finishes this activity and those below it with
                // the same affinity.
                if (hostActivity.getIntent().getBooleanExtra("isfromcomplete", false)) {
                    hostActivity.finishAndRemoveTask();
                } else {
                    hostActivity.finishAffinity();
                }
                return;
        }
    }
}
