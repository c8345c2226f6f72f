package app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.RatingBar;

import databinding.DialogExitBinding;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Updates the exit dialog's button and hint as the rating changes.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final DialogExitBinding exitDialogBinding;
    public final Activity activity;

    public RatingChangeListener(DialogExitBinding exitDialogBinding, Activity activity) {
        this.exitDialogBinding = exitDialogBinding;
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        DialogExitBinding $exitDialogBinding = this.exitDialogBinding;
        Context $activity = this.activity;
        Intrinsics.checkNotNullParameter($exitDialogBinding, "$exitDialogBinding");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        // The rating is read from the binding, not from the rating parameter. Visibility 0 is
        // VISIBLE and 8 is GONE.
        if ($exitDialogBinding.ratingBar.getRating() > 0.0f) {
            $exitDialogBinding.actionButton.setVisibility(0);
            $exitDialogBinding.ratingHint.setVisibility(8);
            // Only exactly five stars show "rate us"; any lower non-zero rating shows "feedback".
            // FeedbackEmailListener branches on this text.
            if ($exitDialogBinding.ratingBar.getRating() == 5.0f) {
                $exitDialogBinding.actionButton.setText($activity.getResources().getString(R.string.rate_us));
            } else {
                $exitDialogBinding.actionButton.setText($activity.getResources().getString(R.string.feedback));
            }
        } else {
            $exitDialogBinding.ratingHint.setVisibility(0);
            $exitDialogBinding.actionButton.setVisibility(8);
        }
    }
}
