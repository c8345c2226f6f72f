/*
 * Holds four views supplied by the caller, two of which are also reachable under a second name.
 */
package databinding;

import android.widget.RatingBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Views of an exit dialog with a rating bar, its hint while unrated and its action button.
 */
public final class DialogExitBinding {
    public final CardView root;
    public final RatingBar ratingBar;
    public final TextView ratingHint;
    public final TextView actionButton;
    public final TextView unratedView;
    public final TextView rateButton;

    public DialogExitBinding(CardView root, RatingBar ratingBar, TextView ratingHint, TextView actionButton) {
        this.root = root;
        this.ratingBar = ratingBar;
        this.ratingHint = ratingHint;
        this.actionButton = actionButton;
        // unratedView is the ratingHint object and rateButton is the actionButton object, so
        // either name changes the same view.
        unratedView = ratingHint;
        rateButton = actionButton;
    }
}
