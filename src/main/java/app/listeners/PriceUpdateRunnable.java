/*
 * Runs on the UI thread to show the weekly subscription price on the purchase screen. It picks one
 * of two wordings depending on whether the SkuDetails report a free trial period. With a trial,
 * the continue button says start free trial and both lines mention the trial before the price.
 * Without one, the button says continue and the lines show only the price. It writes to the parent
 * listener's TextView and the activity's price_des view, so both must exist in the current layout.
 */
package app.listeners;

import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

public final class PriceUpdateRunnable implements Runnable {

    public final SkuDetails details;
    public final SkuDetailsResponseListener parent;
    /**
     * Formatted price from SkuDetails.getPrice, inserted unchanged into both lines.
     */
    public final String price;

    public PriceUpdateRunnable(SkuDetailsResponseListener parent, SkuDetails details, String price) {
        this.parent = parent;
        this.details = details;
        this.price = price;
    }

    @Override
    public final void run() {
        SkuDetailsResponseListener skuDetailsResponseListener = this.parent;
        String price2 = this.price;
        TextView price3 = (TextView) skuDetailsResponseListener.activity.findViewById(R.id.price_des);
        String optString = this.details.getFreeTrialPeriod();
        // getFreeTrialPeriod is blank when there is no trial, and the trim makes a whitespace-only
        // value count as no trial.
        if (!optString.trim().isEmpty()) {
            skuDetailsResponseListener.activity.continueText.setText(R.string.start_free_trial);
            TextView textView2 = skuDetailsResponseListener.view;
            String string = skuDetailsResponseListener.activity.getString(R.string._3_day_free_trial_then);
            String string2 = skuDetailsResponseListener.activity.getString(R.string.year_cancel_anytime);
            // These parts are joined with no separator, so any spacing around the price must come
            // from the string resources.
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append(price2);
            sb.append(string2);
            textView2.setText(sb.toString());
            String string3 = skuDetailsResponseListener.activity.getString(R.string.start_free_trialafter);
            String string4 = skuDetailsResponseListener.activity.getString(R.string.pri1);
            // Unlike the first line, this one puts a single space between each of its four parts.
            StringBuilder b = new StringBuilder();
            b.append(string3);
            b.append(" ");
            b.append(string4);
            b.append(" ");
            b.append(price2);
            b.append(" ");
            b.append(skuDetailsResponseListener.activity.getString(R.string.pri2));
            price3.setText(b.toString());
            // Returning here keeps the no-trial wording below from overwriting the trial text.
            return;
        }
        skuDetailsResponseListener.activity.continueText.setText(R.string.continue_);
        TextView textView3 = skuDetailsResponseListener.view;
        String string5 = skuDetailsResponseListener.activity.getString(R.string.year_cancel_anytime);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(price2);
        sb2.append(string5);
        textView3.setText(sb2.toString());
        String string6 = skuDetailsResponseListener.activity.getString(R.string.pri1);
        StringBuilder b2 = new StringBuilder();
        b2.append(string6);
        b2.append(" ");
        b2.append(price2);
        b2.append(" ");
        b2.append(skuDetailsResponseListener.activity.getString(R.string.pri2));
        price3.setText(b2.toString());
    }
}
