/*
 * Updates the in-app offer screen when its toggle changes. Checked sets a free-trial button label,
 * writes a 3-day or 7-day trial line with the weekly price, and passes the monthly view to
 * setTrialText. Unchecked sets a continue label, writes the monthly price line, and passes the
 * weekly view to setCancelText. Both paths then refresh the limited-offer text with the weekly or
 * monthly updater, chosen by selectedProductId. Every read of the activity's binding throws if it
 * has not been assigned, so this listener must not fire before the activity sets binding.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import databinding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;
import videoeditor.screenrecorder.videorecorder.recorder.editor.activities.Inappoptionactivity;

public final class InAppOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Inappoptionactivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TextView button;
        TextView textView;
        // This stays null. It is passed to the updaters when limitedOfferSwitch is absent, so they
        // receive null rather than false.
        Boolean noSwitchState = null;
        Inappoptionactivity inAppActivity = this.activity;
        if (isChecked) {
            ActivityBinding binding = inAppActivity.binding;
            // The helper call throws when binding is unassigned, so the throw null line below it
            // is not reached. A missing continueButton is skipped silently.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if ((button = binding.continueButton) != null) {
                button.setText(inAppActivity.getString(R.string.start_free_trial));
            }
            // This is a string comparison with "3". Any other value, such as "7" or "14", gets the
            // 7-day wording.
            if (inAppActivity.weeklyTrialDays.equals("3")) {
                ActivityBinding priceBinding = inAppActivity.binding;
                if (priceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if ((textView = priceBinding.weeklyPriceText) != null) {
                    // The text is built in order: trial prefix string, then weeklyPrice, then the
                    // week suffix string. No separator is added, so the resource strings must
                    // supply any spacing.
                    textView.setText(inAppActivity.getString(R.string._3_day_free_trial_then) + inAppActivity.weeklyPrice + inAppActivity.getString(R.string.week_cancel_anytime));
                }
            } else {
                ActivityBinding priceBinding = inAppActivity.binding;
                if (priceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if ((textView = priceBinding.weeklyPriceText) != null) {
                    textView.setText(inAppActivity.getString(R.string._7_day_free_trial_then) + inAppActivity.weeklyPrice + inAppActivity.getString(R.string.week_cancel_anytime));
                }
            }
            ActivityBinding planBinding = inAppActivity.binding;
            if (planBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView monthlyText = planBinding.monthlyPriceText;
            // Unlike the views above, which are skipped when null, a missing monthlyPriceText
            // throws here before setTrialText is called.
            Intrinsics.checkNotNull(monthlyText);
            inAppActivity.setTrialText(monthlyText);
            // The updater is chosen by the selected product, not by the toggle. A weekly product
            // gets the weekly updater whether the toggle is on or off.
            if (Inappoptionactivity.isWeeklySub(inAppActivity.selectedProductId)) {
                ActivityBinding switchBinding = inAppActivity.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton offerSwitch = switchBinding.limitedOfferSwitch;
                // The switch state is boxed as TRUE or FALSE when the switch exists.
                inAppActivity.updateLimitedTextForWeekly(offerSwitch != null ? Boolean.valueOf(offerSwitch.isChecked()) : noSwitchState);
            } else {
                ActivityBinding switchBinding = inAppActivity.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton offerSwitch = switchBinding.limitedOfferSwitch;
                inAppActivity.updateLimitedTextForMonthly(offerSwitch != null ? Boolean.valueOf(offerSwitch.isChecked()) : noSwitchState);
            }
        } else {
            ActivityBinding binding = inAppActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if ((button = binding.continueButton) != null) {
                button.setText(inAppActivity.getString(R.string.continue_));
            }
            // Both branches write the same monthly text, so monthlyTrialDays does not change the
            // result on this path.
            if (inAppActivity.monthlyTrialDays.equals("3")) {
                ActivityBinding priceBinding = inAppActivity.binding;
                if (priceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if ((textView = priceBinding.monthlyPriceText) != null) {
                    textView.setText(inAppActivity.monthlyPrice + inAppActivity.getString(R.string.month_cancel_anytime));
                }
            } else {
                ActivityBinding priceBinding = inAppActivity.binding;
                if (priceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if ((textView = priceBinding.monthlyPriceText) != null) {
                    textView.setText(inAppActivity.monthlyPrice + inAppActivity.getString(R.string.month_cancel_anytime));
                }
            }
            ActivityBinding planBinding = inAppActivity.binding;
            if (planBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A missing weeklyPriceText throws before setCancelText, mirroring the checked path.
            TextView weeklyText = planBinding.weeklyPriceText;
            Intrinsics.checkNotNull(weeklyText);
            inAppActivity.setCancelText(weeklyText);
            if (Inappoptionactivity.isWeeklySub(inAppActivity.selectedProductId)) {
                ActivityBinding switchBinding = inAppActivity.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton offerSwitch = switchBinding.limitedOfferSwitch;
                inAppActivity.updateLimitedTextForWeekly(offerSwitch != null ? Boolean.valueOf(offerSwitch.isChecked()) : noSwitchState);
            } else {
                ActivityBinding switchBinding = inAppActivity.binding;
                if (switchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CompoundButton offerSwitch = switchBinding.limitedOfferSwitch;
                inAppActivity.updateLimitedTextForMonthly(offerSwitch != null ? Boolean.valueOf(offerSwitch.isChecked()) : noSwitchState);
            }
        }
    }

    /**
     * The listener only reads and writes the activity passed here; it keeps no state of its own.
     */
    public InAppOptionCheckedListener(Inappoptionactivity inAppActivity) {
        this.activity = inAppActivity;
    }
}
