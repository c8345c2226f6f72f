/*
 * Unlike the other view holders, it takes its three views ready-made through a public constructor
 * and does no lookup or inflation. The caller must find the views and pass them in, and nothing
 * checks that they belong to the same layout.
 */
package videoeditor.screenrecorder.videorecorder.recorder.editor.databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_onboarding4, an image page of the onboarding.
 */
public final class FragmentOnboarding4Binding {
    public final ConstraintLayout root;
    public final ImageView imageOnboarding;
    public final AppCompatTextView textOnboardingTitle;

    public FragmentOnboarding4Binding(ConstraintLayout root, ImageView imageOnboarding, AppCompatTextView textOnboardingTitle) {
        this.root = root;
        this.imageOnboarding = imageOnboarding;
        this.textOnboardingTitle = textOnboardingTitle;
    }
}
