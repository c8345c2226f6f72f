/*
 * Keeps the exit dialog in step with its rating bar. Any rating above zero hides the unrated view
 * and shows the rate button, labelled "Rate US" at exactly five stars and with the feedback string
 * otherwise. A zero rating hides the button again. ExitDialogButtonListener reads this label to
 * choose between rating and feedback.
 */
package app.listeners;

import android.widget.RatingBar;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import databinding.DialogExitBinding;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.MainActivity;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public final DialogExitBinding dialogBinding;
    public final MainActivity activity;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        DialogExitBinding dialogExitBinding = this.dialogBinding;
        AppCompatActivity baseActivity = this.activity;
        // Reads the bar's own rating, not the rating argument. Above 0 hides the unrated view and
        // shows the button.
        if (dialogExitBinding.ratingBar.getRating() > 0.0f) {
            dialogExitBinding.unratedView.setVisibility(View.GONE);
            dialogExitBinding.rateButton.setVisibility(View.VISIBLE);
            // This is an exact float comparison. A rating of 4.5 fails it and gets the feedback
            // label, so only a full five stars leads to the rating flow.
            if (dialogExitBinding.ratingBar.getRating() == 5.0f) {
                dialogExitBinding.rateButton.setText("Rate US");
            } else {
                dialogExitBinding.rateButton.setText(baseActivity.getResources().getString(R.string.feedback));
            }
        } else {
            // Hiding the button at zero means a click cannot arrive before a rating is chosen.
            dialogExitBinding.unratedView.setVisibility(View.VISIBLE);
            dialogExitBinding.rateButton.setVisibility(View.GONE);
        }
    }

    public RatingBarListener(DialogExitBinding dialogExitBinding, MainActivity mainActivity) {
        this.dialogBinding = dialogExitBinding;
        this.activity = mainActivity;
    }
}
