/*
 * Looks up the title, message, rating bar and three text buttons once, by id, under a CardView
 * root. inflate creates the layout without a parent, so whoever shows it must place root in a
 * dialog or window. bind's cast throws ClassCastException if the root is any other view type. An
 * id missing from the layout leaves its field null.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of dialog_rate_us, the rate and exit dialogs of MainActivity.
 */
public final class DialogRateUsBinding {
    public final CardView root;
    public final TextView titleText;
    public final TextView messageText;
    public final RatingBar ratingBar;
    public final TextView rateButton;
    public final TextView exitButton;
    public final TextView cancelButton;

    private DialogRateUsBinding(CardView root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        messageText = root.findViewById(R.id.messageText);
        ratingBar = root.findViewById(R.id.ratingBar);
        rateButton = root.findViewById(R.id.rateButton);
        exitButton = root.findViewById(R.id.exitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_rate_us, null, false));
    }

    public static DialogRateUsBinding bind(View view) {
        return new DialogRateUsBinding((CardView) view);
    }
}
