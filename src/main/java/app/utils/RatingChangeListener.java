/*
 * Keeps the exit dialog's action button in step with its rating bar. A rating of zero shows the
 * hint and hides the button, and any positive rating hides the hint and shows the button. Exactly
 * five stars labels the button rate-us, and every other positive rating labels it feedback.
 * FeedbackEmailListener later compares this label to choose its path.
 */
package app.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import databinding.DialogExitBinding;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final DialogExitBinding exitDialogBinding;
    public final Activity activity;

    public RatingChangeListener(DialogExitBinding exitDialogBinding, Activity activity) {
        this.exitDialogBinding = exitDialogBinding;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The rating is read from the binding, not from the rating parameter.
        if (exitDialogBinding.ratingBar.getRating() > 0.0f) {
            exitDialogBinding.actionButton.setVisibility(View.VISIBLE);
            exitDialogBinding.ratingHint.setVisibility(View.GONE);
            // This is an exact float comparison: a rating such as 4.5 keeps the feedback label,
            // and only 5.0 switches the button to rate-us.
            if (exitDialogBinding.ratingBar.getRating() == 5.0f) {
                exitDialogBinding.actionButton.setText(activity.getResources().getString(R.string.rate_us));
            } else {
                exitDialogBinding.actionButton.setText(activity.getResources().getString(R.string.feedback));
            }
        } else {
            exitDialogBinding.ratingHint.setVisibility(View.VISIBLE);
            exitDialogBinding.actionButton.setVisibility(View.GONE);
        }
    }
}
