/*
 * Click handler that dismisses the dialog given to its constructor, so any view can close that
 * dialog when tapped.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.activities;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
