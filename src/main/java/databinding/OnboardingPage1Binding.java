/*
 * Keeps references to a page's root and three child views that the caller has already found; no
 * lookup or inflation happens here.
 */
package databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_onboarding1 that the page fills in.
 */
public final class OnboardingPage1Binding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final AppCompatTextView textOnboardingDescription;
    public final AppCompatTextView textOnboardingDescription2;

    /**
     * Both description views share a type, so swapping those two arguments compiles but fills the
     * wrong text.
     */
    public OnboardingPage1Binding(ConstraintLayout root, ImageView imageView, AppCompatTextView textOnboardingDescription, AppCompatTextView textOnboardingDescription2) {
        this.root = root;
        this.imageView = imageView;
        this.textOnboardingDescription = textOnboardingDescription;
        this.textOnboardingDescription2 = textOnboardingDescription2;
    }
}
