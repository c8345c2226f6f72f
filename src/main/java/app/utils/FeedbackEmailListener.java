/*
 * Handles the exit dialog's action button. The button's current text, which RatingChangeListener
 * sets from the star rating, decides between composing a feedback email and rating the app.
 */
package app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import databinding.DialogExitBinding;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public final class FeedbackEmailListener implements View.OnClickListener {

    public final DialogExitBinding exitDialogBinding;
    public final Activity activity;
    public final Dialog dialog;

    public FeedbackEmailListener(DialogExitBinding exitDialogBinding, Activity activity, Dialog dialog) {
        this.exitDialogBinding = exitDialogBinding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	public final void onClick(View view) {
        // Stores the "rating" flag before either path.
        new RateUsFlagTask(activity).run();
        var emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Compares against the localized "feedback" string, so this branch runs only when the
        // button was labelled for feedback. Any other text, such as the rate-us label, goes to
        // AppHelpers.rateApp.
        if(Objects.equals(exitDialogBinding.actionButton.getText(), activity.getResources().getString(R.string.feedback))) {
            // The subject is the app name and the feedback string joined by one space. The body is
            // left empty.
            String subject = activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.feedback);
            String uriText = "mailto:" + Uri.encode("feedback@studio.example") +
                    "?subject=" + Uri.encode(subject) +
                    "&body=" + Uri.encode("");

            Uri uri = Uri.parse(uriText);
            emailIntent.setData(uri);
            // The mailto Uri is set as the selector so that only apps handling mailto are offered.
            // The ACTION_SEND intent carries the recipient, subject and empty body as extras.
            var shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.setSelector(emailIntent);
            activity.startActivity(Intent.createChooser(shareIntent, "Send email"));
            // Only the feedback path dismisses the dialog; the rate path leaves it open.
            dialog.dismiss();
        }else{
            AppHelpers.rateApp(activity);

        }
    }
}
