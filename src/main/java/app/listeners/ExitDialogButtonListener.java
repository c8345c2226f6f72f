/*
 * Handles a click on the exit dialog's rate button. It first runs a RatingFlagTask for the
 * activity. It then picks its action from the button's current label, which RatingBarListener sets
 * from the star rating. A label equal to the feedback string opens an email chooser; any other
 * label opens the rating flow through AppHelpers.rateApp. The dialog is dismissed on both paths.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import databinding.DialogExitBinding;
import app.utils.AppHelpers;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.RatingFlagTask;

public final class ExitDialogButtonListener implements View.OnClickListener {
    public final DialogExitBinding dialogBinding;
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        DialogExitBinding dialogExitBinding = this.dialogBinding;
        MainActivity mainActivity = this.activity;
        Dialog shownDialog = this.dialog;
        // Runs before the branch, so it runs on both paths.
        new RatingFlagTask(mainActivity).run();
        // The label is the only state that decides the path. Changing the text RatingBarListener
        // writes, such as "Rate US" at five stars, changes which branch runs here.
        if (Objects.equals(dialogExitBinding.rateButton.getText(), mainActivity.getResources().getString(R.string.feedback))) {
            String appName = mainActivity.getResources().getString(R.string.app_name);
            Intent mailtoIntent = new Intent(Intent.ACTION_SENDTO);
            // The mailto URI carries the address, subject and empty body in encoded form. The
            // subject is the app name, so special characters in that name are escaped.
            mailtoIntent.setData(Uri.parse("mailto:" + Uri.encode("support@feedback.example") + "?subject=" + Uri.encode(appName) + "&body=" + Uri.encode("")));
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            // With the mailto intent as selector, resolution uses the mailto data, so the chooser
            // should list email apps rather than every share target. The ACTION_SEND intent still
            // carries the address, subject and text as extras.
            sendIntent.setSelector(mailtoIntent);
            mainActivity.startActivity(Intent.createChooser(sendIntent, "Send email"));
            // Dismissal comes after the chooser is started, and the return keeps the rating call
            // below from also running.
            shownDialog.dismiss();
            return;
        }
        // On this path the dialog closes before rateApp runs.
        shownDialog.dismiss();
        AppHelpers.rateApp(mainActivity);
    }

    public ExitDialogButtonListener(DialogExitBinding dialogExitBinding, MainActivity mainActivity, Dialog shownDialog) {
        this.dialogBinding = dialogExitBinding;
        this.activity = mainActivity;
        this.dialog = shownDialog;
    }
}
