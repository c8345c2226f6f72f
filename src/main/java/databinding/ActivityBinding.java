/*
 * Holds fifteen views passed in by the caller and also exposes four of them under a second field
 * name. Nothing is looked up here, so the caller must supply each view, and the class keeps them
 * as final references for its whole lifetime.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_inappoptionactivity, looked up by Inappoptionactivity; the listeners know some of them by a second name.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final TextView btnTv;
    public final ImageView imageView;
    public final MaterialCardView monthlycard;
    public final MaterialCardView nextBtn;
    public final TabLayout pageIndicator;
    public final TextView privacyPolicy;
    public final AppCompatRadioButton radio0;
    public final AppCompatRadioButton radio01;
    public final SwitchCompat switchButton;
    public final TextView termCondition;
    public final TextView textView4;
    public final TextView textView41;
    public final ViewPager2 viewPager;
    public final MaterialCardView weeklycard;
    public final TextView continueButton;
    public final TextView monthlyPriceText;
    public final TextView weeklyPriceText;
    public final SwitchCompat limitedOfferSwitch;

    /**
     * Parameters are stored in the order given. Several share a type: three MaterialCardViews,
     * five TextViews and two radio buttons. Swapped arguments therefore compile and only show up
     * as the wrong view being changed.
     */
    public ActivityBinding(ConstraintLayout root, TextView btnTv, ImageView imageView, MaterialCardView monthlycard, MaterialCardView nextBtn, TabLayout pageIndicator, TextView privacyPolicy, AppCompatRadioButton radio0, AppCompatRadioButton radio01, SwitchCompat switchButton, TextView termCondition, TextView textView4, TextView textView41, ViewPager2 viewPager, MaterialCardView weeklycard) {
        this.root = root;
        this.btnTv = btnTv;
        this.imageView = imageView;
        this.monthlycard = monthlycard;
        this.nextBtn = nextBtn;
        this.pageIndicator = pageIndicator;
        this.privacyPolicy = privacyPolicy;
        this.radio0 = radio0;
        this.radio01 = radio01;
        this.switchButton = switchButton;
        this.termCondition = termCondition;
        this.textView4 = textView4;
        this.textView41 = textView41;
        this.viewPager = viewPager;
        this.weeklycard = weeklycard;
        // The aliases point at the same objects as their source fields, for example continueButton
        // == btnTv and weeklyPriceText == textView41. Text set through one is seen through the
        // other, and changing which view a source field gets also changes its alias.
        continueButton = btnTv;
        monthlyPriceText = textView4;
        weeklyPriceText = textView41;
        limitedOfferSwitch = switchButton;
    }
}
