/*
 * Inflates the onboarding layout detached and finds its pager, next and skip views once, by id, in
 * the private constructor.
 */
package pages;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import videoeditor.screenrecorder.videorecorder.recorder.editor.R;

/**
 * Views of the onboarding screen.
 */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final View next;
    public final View skip;

    /**
     * Lookups run only here, and missing ids leave their fields null.
     */
    private OnboardingBinding(ConstraintLayout root) {
        this.root = root;
        pager = root.findViewById(R.id.pager);
        next = root.findViewById(R.id.next);
        skip = root.findViewById(R.id.skip);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
    }

    public static OnboardingBinding bind(View view) {
        // Throws ClassCastException unless the root is a ConstraintLayout; bind also accepts a
        // view inflated elsewhere.
        return new OnboardingBinding((ConstraintLayout) view);
    }
}
